/*
 * Holds an ad configuration as a tree of plain getter/setter beans. AdConfigBean wraps one
 * AdConfigModel, which carries account-wide switches, a PlatformBean list, a PositionBean list and
 * a PriorityBean list; each PositionBean in turn points to one Originalities and one PriorityBean.
 * No method here does more than read or write a field, so any rule about legal values lives with
 * the code that fills and reads these objects. Under Gson each field name is its JSON key unless
 * @SerializedName overrides it, as it does for riskLevel and riskDesc. Only PlatformBean is a
 * static nested class; the others are inner classes tied to an enclosing AdConfigBean.
 */
package com.app.config;

import com.google.gson.annotations.SerializedName;
import com.zalsaria.keqived.himir.AppConfig;
import com.zalsaria.udoh.kexataf.BaseResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Response wrapper whose only data is the model field; the overridden jsonObjToJavaBean does not
 * read its argument.
 */
public class AdConfigBean extends BaseResponse {
 
 /**
  * Has no setter, so only code inside this file or reflection can assign it; until then it is
  * null.
  */
 private AdConfigModel model;
 
 /**
  * Returns null if model was never assigned, so callers should check before reading nested fields.
  */
 public AdConfigModel getModel() {
	return model;
 }

@Override
public BaseResponse jsonObjToJavaBean(JSONObject object) {
	return null;
}

/**
 * Static nested, so it can be created with plain new and needs no AdConfigBean. Each ad format has
 * a String slot value with a matching int render type, except draw.
 */
public static class PlatformBean {
  private String id;
  private String channel;
  private String appKey;
  private String splash;
  private String feed;
  private String banner;
  private String interaction;
  private String fullscreen;
  private String reward;
  /**
   * Draw is the only format here with no render-type field: eight String slots against seven
   * render types.
   */
  private String draw;
  /**
   * Render types are primitive ints, so an unset one reads as 0 rather than null; callers cannot
   * tell missing from an explicit 0.
   */
  private int splashRenderType;
  private int feedRenderType;
  private int bannerRenderType;
  private int interactionRenderType;

  private int fullscreenRenderType;

  private int rewardRenderType;
  /**
   * Declared after the other slots but follows the same pattern: interactionfull pairs with
   * interactionfullRenderType.
   */
  private String interactionfull;
  private int interactionfullRenderType;

  public String getId() {
   return this.id;
  }
  public void setId(String id) {
   this.id = id;
  }

  public String getChannel() {
   return this.channel;
  }
  public void setChannel(String channel) {
   this.channel = channel;
  }

  public String getAppKey() {
   return this.appKey;
  }
  public void setAppKey(String appKey) {
   this.appKey = appKey;
  }

  public String getSplash() {
   return this.splash;
  }
  public void setSplash(String splash) {
   this.splash = splash;
  }

  public String getFeed() {
   return this.feed;
  }
  public void setFeed(String feed) {
   this.feed = feed;
  }

  public String getBanner() {
   return this.banner;
  }
  public void setBanner(String banner) {
   this.banner = banner;
  }

  public String getInteraction() {
   return this.interaction;
  }
  public void setInteraction(String interaction) {
   this.interaction = interaction;
  }

  public String getFullscreen() {
   return this.fullscreen;
  }
  public void setFullscreen(String fullscreen) {
   this.fullscreen = fullscreen;
  }

  public String getReward() {
   return this.reward;
  }
  public void setReward(String reward) {
   this.reward = reward;
  }

  public String getDraw() {
   return this.draw;
  }
  public void setDraw(String draw) {
   this.draw = draw;
  }

  public int getSplashRenderType() {
   return this.splashRenderType;
  }
  public void setSplashRenderType(int splashRenderType) {
   this.splashRenderType = splashRenderType;
  }

  public int getFeedRenderType() {
   return this.feedRenderType;
  }
  public void setFeedRenderType(int feedRenderType) {
   this.feedRenderType = feedRenderType;
  }

  public int getBannerRenderType() {
   return this.bannerRenderType;
  }
  public void setBannerRenderType(int bannerRenderType) {
   this.bannerRenderType = bannerRenderType;
  }

  public int getInteractionRenderType() {
   return this.interactionRenderType;
  }
  public void setInteractionRenderType(int interactionRenderType) {
   this.interactionRenderType = interactionRenderType;
  }

  public int getFullscreenRenderType() {
   return this.fullscreenRenderType;
  }
  public void setFullscreenRenderType(int fullscreenRenderType) {
   this.fullscreenRenderType = fullscreenRenderType;
  }

  public int getRewardRenderType() {
   return this.rewardRenderType;
  }
  public void setRewardRenderType(int rewardRenderType) {
   this.rewardRenderType = rewardRenderType;
  }

  public String getInteractionfull() {
   return this.interactionfull;
  }
  public void setInteractionfull(String interactionfull) {
   this.interactionfull = interactionfull;
  }

  public int getInteractionfullRenderType() {
   return this.interactionfullRenderType;
  }
  public void setInteractionfullRenderType(int interactionfullRenderType) {
   this.interactionfullRenderType = interactionfullRenderType;
  }

 }
 /**
  * Non-static inner class, so constructing one in code needs an enclosing instance, as in
  * outer.new PositionBean(). Holds one String code per network key plus per-network render types
  * and links to Originalities and PriorityBean.
  */
 public class PositionBean {
 private int type;
 private String csj;
 private String gdt;
 private String ks;
 private String ow;
 private String official;
 /**
  * Of the network codes csj, gdt, ks, ow, official and dk, only dk has no render-type field in
  * this class.
  */
 private String dk;
 /**
  * Object reference with no default, so getOriginalities returns null when nothing was set.
  */
 private Originalities originalities;
 private int cache;
 private String desc;
 /**
  * A single PriorityBean for this position, separate from the list held in AdConfigModel.priority;
  * nothing here keeps the two in step.
  */
 private PriorityBean priority2020;
 private String csj_un;
 /**
  * An int here, while AdConfigModel has a field of the same name typed UnitedEnable, so the same
  * key carries a number at position level and an object at model level.
  */
 private int csj_unEnable;  
 private String code;
 private String top_un;
 /**
  * Same pattern as csj_unEnable: an int flag next to the top_un string, mirrored by an
  * object-typed field of the same name in AdConfigModel.
  */
 private int top_unEnable;   
 private int csjRenderType;   
 private int gdtRenderType;   
 private int ksRenderType;

 private int owRenderType;
 private int officialRenderType;

 /**
  * boardName and boardToken are the only fields here with accessors placed above the rest; they
  * are plain strings with no checks.
  */
 private String boardName;
 private String boardToken;

  public String getBoardName() {
   return boardName;
  }

  public void setBoardName(String boardName) {
   this.boardName = boardName;
  }

  public String getBoardToken() {
   return boardToken;
  }

  public void setBoardToken(String boardToken) {
   this.boardToken = boardToken;
  }

  public int getType() {
   return this.type;
  }
 public void setType(int type) {
   this.type = type;
  }

 public String getCsj() {
   return this.csj;
  }
 public void setCsj(String csj) {
   this.csj = csj;
  }

 public String getGdt() {
   return this.gdt;
  }
 public void setGdt(String gdt) {
   this.gdt = gdt;
  }

 public String getKs() {
   return this.ks;
  }
 public void setKs(String ks) {
   this.ks = ks;
  }

 public String getOw() {
   return this.ow;
  }
 public void setOw(String ow) {
   this.ow = ow;
  }

 public String getOfficial() {
   return this.official;
  }
 public void setOfficial(String official) {
   this.official = official;
  }

 public String getDk() {
   return this.dk;
  }
 public void setDk(String dk) {
   this.dk = dk;
  }

 public Originalities getOriginalities() {
   return this.originalities;
  }
 public void setOriginalities(Originalities originalities) {
   this.originalities = originalities;
  }

 public int getCache() {
   return this.cache;
  }
 public void setCache(int cache) {
   this.cache = cache;
  }

 public String getDesc() {
   return this.desc;
  }
 public void setDesc(String desc) {
   this.desc = desc;
  }

 public PriorityBean getPriority2020() {
   return this.priority2020;
  }
 public void setPriority2020(PriorityBean priority2020) {
   this.priority2020 = priority2020;
  }

 public String getCsj_un() {
   return this.csj_un;
  }
 public void setCsj_un(String csj_un) {
   this.csj_un = csj_un;
  }

 public int getCsj_unEnable() {
   return this.csj_unEnable;
  }
 public void setCsj_unEnable(int csj_unEnable) {
   this.csj_unEnable = csj_unEnable;
  }

 public String getCode() {
   return this.code;
  }
 public void setCode(String code) {
   this.code = code;
  }

 public String getTop_un() {
   return this.top_un;
  }
 public void setTop_un(String top_un) {
   this.top_un = top_un;
  }

 public int getTop_unEnable() {
   return this.top_unEnable;
  }
 public void setTop_unEnable(int top_unEnable) {
   this.top_unEnable = top_unEnable;
  }

 public int getCsjRenderType() {
   return this.csjRenderType;
  }
 public void setCsjRenderType(int csjRenderType) {
   this.csjRenderType = csjRenderType;
  }

 public int getGdtRenderType() {
   return this.gdtRenderType;
  }
 public void setGdtRenderType(int gdtRenderType) {
   this.gdtRenderType = gdtRenderType;
  }

 public int getKsRenderType() {
   return this.ksRenderType;
  }
 public void setKsRenderType(int ksRenderType) {
   this.ksRenderType = ksRenderType;
  }
 public int getOwRenderType() {
  return owRenderType;
 }

 public void setOwRenderType(int owRenderType) {
  this.owRenderType = owRenderType;
 }

 public int getOfficialRenderType() {
  return officialRenderType;
 }

 public void setOfficialRenderType(int officialRenderType) {
  this.officialRenderType = officialRenderType;
 }
 }

 /**
  * Non-static inner class holding two ints per key, a value and a style, for the seven keys to,
  * csj, gdt, ks, ow, official and dk. Every field is primitive, so any key never set reads as 0.
  */
 public class Originalities {
  private int toStyle;

  private int csjStyle;
  private int gdtStyle;
  private int ksStyle;
  private int owStyle;
  private int officialStyle;
  private int dkStyle;
  /**
   * The value fields follow the style fields; getTo and setTo sit at the top, ahead of the style
   * accessors.
   */
  private int to;
  private int csj;
  private int gdt;
  private int ks;
  private int ow;
  private int official;
  private int dk;

  public int getTo() {
   return to;
  }

  public void setTo(int to) {
   this.to = to;
  }

  public int getToStyle() {
   return toStyle;
  }

  public void setToStyle(int toStyle) {
   this.toStyle = toStyle;
  }

  public int getCsjStyle() {
   return csjStyle;
  }

  public void setCsjStyle(int csjStyle) {
   this.csjStyle = csjStyle;
  }

  public int getGdtStyle() {
   return gdtStyle;
  }

  public void setGdtStyle(int gdtStyle) {
   this.gdtStyle = gdtStyle;
  }

  public int getKsStyle() {
   return ksStyle;
  }

  public void setKsStyle(int ksStyle) {
   this.ksStyle = ksStyle;
  }

  public int getOwStyle() {
   return owStyle;
  }

  public void setOwStyle(int owStyle) {
   this.owStyle = owStyle;
  }

  public int getDkStyle() {
   return dkStyle;
  }

  public void setDkStyle(int dkStyle) {
   this.dkStyle = dkStyle;
  }
  public int getOfficialStyle() {
   return officialStyle;
  }

  public void setOfficialStyle(int officialStyle) {
   this.officialStyle = officialStyle;
  }
  public int getCsj() {
   return csj;
  }

  public void setCsj(int csj) {
   this.csj = csj;
  }

  public int getGdt() {
   return gdt;
  }

  public void setGdt(int gdt) {
   this.gdt = gdt;
  }

  public int getKs() {
   return ks;
  }

  public void setKs(int ks) {
   this.ks = ks;
  }

  public int getOw() {
   return ow;
  }

  public void setOw(int ow) {
   this.ow = ow;
  }

  public int getOfficial() {
   return official;
  }

  public void setOfficial(int official) {
   this.official = official;
  }

  public int getDk() {
   return dk;
  }

  public void setDk(int dk) {
   this.dk = dk;
  }
 }

 /**
  * Non-static inner class holding one int per key (csj, gdt, ks, ow, to, dk, official), a type,
  * and an int array.
  */
 public class PriorityBean {

  /**
   * The array is stored and returned by reference with no copy, so a caller that changes an
   * element changes this bean too; it stays null if never set.
   */
  private int[] newPriority;
  /**
   * Distinct from PositionBean.type; each class keeps its own type field.
   */
  private int type;
  private int csj;
  private int gdt;
  private int ks;
  private int ow;
  private int to;
  private int dk;
  private int official;


  public int[] getNewPriority() {
   return this.newPriority;
  }
  public void setNewPriority(int[] newPriority) {
   this.newPriority = newPriority;
  }

  public int getType() {
   return this.type;
  }
  public void setType(int type) {
   this.type = type;
  }

  public int getCsj() {
   return this.csj;
  }
  public void setCsj(int csj) {
   this.csj = csj;
  }

  public int getGdt() {
   return this.gdt;
  }
  public void setGdt(int gdt) {
   this.gdt = gdt;
  }

  public int getKs() {
   return this.ks;
  }
  public void setKs(int ks) {
   this.ks = ks;
  }

  public int getOw() {
   return this.ow;
  }
  public void setOw(int ow) {
   this.ow = ow;
  }

  public int getTo() {
   return to;
  }
  public void setTo(int to) {
   this.to = to;
  }

  public int getDk() {
   return dk;
  }
  public void setDk(int dk) {
   this.dk = dk;
  }

  public int getOfficial() {
   return official;
  }
  public void setOfficial(int official) {
   this.official = official;
  }

 }

 /**
  * Non-static inner class of per-format switches stored as ints, not booleans, so callers decide
  * which numbers mean on; an unset switch reads as 0. AdConfigModel holds two separate instances
  * of it.
  */
 public class UnitedEnable  {
 private int fullscreenEnable;  /*全屏视频开关*/

 private int splashEnable;     /*开屏*/

 private int bannerEnable;     /*横幅*/

 /**
  * Draw and interactionfull switches follow the same int pattern as the labelled ones above.
  */
 private int drawEnable;

 private int feedEnable;         /*信息流*/

 private int interactionEnable; /*插屏*/

 private int rewardEnable;     /*激励视频*/

 private int interactionfullEnable;

 /**
  * The only String in this class; it is read and written as is, with no link to splashEnable.
  */
 private String splashBottomCode;

 public String getSplashBottomCode() {
  return splashBottomCode;
 }

 public void setSplashBottomCode(String splashBottomCode) {
  this.splashBottomCode = splashBottomCode;
 }

 public int getFullscreenEnable() {
  return this.fullscreenEnable;
 }
 public void setFullscreenEnable(int fullscreenEnable) {
  this.fullscreenEnable = fullscreenEnable;
 }

 public int getSplashEnable() {
  return this.splashEnable;
 }
 public void setSplashEnable(int splashEnable) {
  this.splashEnable = splashEnable;
 }

 public int getBannerEnable() {
  return this.bannerEnable;
 }
 public void setBannerEnable(int bannerEnable) {
  this.bannerEnable = bannerEnable;
 }

 public int getDrawEnable() {
  return this.drawEnable;
 }
 public void setDrawEnable(int drawEnable) {
  this.drawEnable = drawEnable;
 }

 public int getFeedEnable() {
  return this.feedEnable;
 }
 public void setFeedEnable(int feedEnable) {
  this.feedEnable = feedEnable;
 }

 public int getInteractionEnable() {
  return this.interactionEnable;
 }
 public void setInteractionEnable(int interactionEnable) {
  this.interactionEnable = interactionEnable;
 }

 public int getRewardEnable() {
  return this.rewardEnable;
 }
 public void setRewardEnable(int rewardEnable) {
  this.rewardEnable = rewardEnable;
 }

 public int getInteractionfullEnable() {
  return this.interactionfullEnable;
 }
 public void setInteractionfullEnable(int interactionfullEnable) {
  this.interactionfullEnable = interactionfullEnable;
 }
 
}

 /**
  * Top-level payload. Fields are scattered among their accessors, and some (template,
  * platform_str, switchTo) are declared below the methods that use them, which Java allows for
  * fields read inside methods.
  */
 public class AdConfigModel {
	private String csite;
	
	/**
	 * Like the other lists here, it is stored and returned by reference and is null if never set.
	 */
	private List<String> infos;
	
	private List<PositionBean> position;

	/**
	 * top_unEnable and csj_unEnable are independent UnitedEnable objects; either may be null while
	 * the other is set.
	 */
	private UnitedEnable top_unEnable;

	private UnitedEnable csj_unEnable;

	/**
	 * A list of PriorityBean, separate from the single priority2020 each PositionBean carries.
	 */
	private List<PriorityBean> priority;
	
   private int turn;
   
   /**
    * 渠道    
    */
   private String channel;

   /**
    * 平台    
    */
   private List<PlatformBean> platform;
   
   /**
    * Stored apart from turn; nothing here relates the two ints.
    */
   private int adTurn;

   /**
    * Boxed Integer, unlike the other number fields, so it can be null; unboxing it into an int
    * when null throws NullPointerException.
    */
   private Integer adPositionType;

   /**
    * Values are typed Object, so readers must cast each entry to its expected type.
    */
   private Map<String, Object> adCollectConfig;

   /**
    * Primitive int, so an unset value reads as 0.
    */
   private int adPopConfirm;
   
   /**
    * 优化比例
    */
   private int optRatio;
   
   /**
    * off and day are plain ints with no range checks; unset means 0.
    */
   private int off;

   private int day;
   
   /**
    * String-to-String map returned by reference; changes made through getDimension alter the
    * model.
    */
   private Map<String, String> dimension;
   /**
    * 是否为重点城市
    */
   private boolean isKeynoteCity;


    /**
     * The field keeps the is prefix, but its accessors are isTencentKeynoteCity and
     * setTencentKeynoteCity, the same bean-style naming used for isKeynoteCity and
     * isFirstTierCity.
     */
    private boolean isTencentKeynoteCity;
   
   /**
    * 是否为一线城市
    */
   private boolean isFirstTierCity;
    /**
     * Despite the is prefix this is an int, read through getIsForceWaterfall, so it can hold
     * values other than 0 and 1.
     */
    private int isForceWaterfall;

   public Map<String, String> getDimension() {
    return dimension;
   }

   public void setDimension(Map<String, String> dimension) {
    this.dimension = dimension;
   }

   public List<String> getInfos() {
    return infos;
   }

   public void setInfos(List<String> infos) {
    this.infos = infos;
   }

   public String getCsite() {
	  return csite;
	 }
	
	 public void setCsite(String csite) {
	  this.csite = csite;
	 }
	
	 public List<PositionBean> getPosition() {
	  return position;
	 }
	
	 public void setPosition(List<PositionBean> position) {
	  this.position = position;
	 }


	 public UnitedEnable getTop_unEnable() {
	  return this.top_unEnable;
	 }

	 public void setTop_unEnable(UnitedEnable top_unEnable) {
	  this.top_unEnable = top_unEnable;
	 }

	 public UnitedEnable getCsj_unEnable() {
	  return this.csj_unEnable;
	 }
	
	 public void setCsj_unEnable(UnitedEnable csj_unEnable) {
	  this.csj_unEnable = csj_unEnable;
	 }
	
	 public int getTurn() {
	  return turn;
	 }
	
	 public void setTurn(int turn) {
	  this.turn = turn;
	 }
	
	 public List<PriorityBean> getPriority() {
	  return priority;
	 }
	
	 public void setPriority(List<PriorityBean> priority) {
	  this.priority = priority;
	 }

   public String getChannel() {
    return channel;
   }

   public void setChannel(String channel) {
    this.channel = channel;
   }

   public List<PlatformBean> getPlatform() {
    return this.platform;
   }

   /**
    * Reads the template field declared further down, on the line that also starts getRitValue.
    */
   public AppConfig getTemplate() {
    return template;
   }

   public void setTemplate(AppConfig template) {
    this.template = template;
   }

   public void setPlatform(List<PlatformBean> platform) {
    this.platform = platform;
   }

   public int getAdTurn() {
    return adTurn;
   }

   public void setAdTurn(int adTurn) {
    this.adTurn = adTurn;
   }

   public Integer getAdPositionType() {
    return adPositionType;
   }

   public void setAdPositionType(Integer adPositionType) {
    this.adPositionType = adPositionType;
   }

   public Map<String, Object> getAdCollectConfig() {
    return adCollectConfig;
   }

   public void setAdCollectConfig(Map<String, Object> adCollectConfig) {
    this.adCollectConfig = adCollectConfig;
   }

   public int getAdPopConfirm() {
    return adPopConfirm;
   }

   public void setAdPopConfirm(int adPopConfirm) {
    this.adPopConfirm = adPopConfirm;
   }
   
   public int getOptRatio() {
	    return optRatio;
	   }

	   public void setOptRatio(int optRatio) {
	    this.optRatio = optRatio;
	   }
	   
	   public int getOff() {
		return off;
	   }
	
	   public void setOff(int off) {
		this.off = off;
	   }

	   public int getDay() {
		return day;
	   }
	
	   public void setDay(int day) {
		this.day = day;
	   }

   /**
    * Kept as a separate String field; nothing here derives it from or syncs it with the platform
    * list.
    */
   public String getPlatform_str() {
    return platform_str;
   }

   public void setPlatform_str(String platform_str) {
    this.platform_str = platform_str;
   }

   private String platform_str;
   /**
    * Type comes from AppConfig; returned by reference and null until set.
    */
   public AppConfig.BottomNavigationList getSourceNavigationList() {
    return sourceNavigationList;
   }

   public void setSourceNavigationList(AppConfig.BottomNavigationList sourceNavigationList) {
    this.sourceNavigationList = sourceNavigationList;
   }

   private AppConfig.BottomNavigationList sourceNavigationList;
   /**
    * The template field declaration shares this line with the start of getRitValue.
    */
   private AppConfig template ;public int getRitValue() {
    return ritValue;
   }

   public void setRitValue(int ritValue) {
    this.ritValue = ritValue;
   }

   private int ritValue;

   /**
    * barrel and backupField are plain strings with no format checks.
    */
   private  String barrel;
   private  String backupField;

   public String getBackupField() {
    return backupField;
   }

   public void setBackupField(String backupField) {
    this.backupField = backupField;
   }
   public String getBarrel() {
    return barrel;
   }

   public void setBarrel(String barrel) {
    this.barrel = barrel;
   }

   /**
    * Declared between its neighbours' accessors; like csite it is a plain String.
    */
   private String unionSite;

   public String getUnionSite() {
    return unionSite;
   }

   public void setUnionSite(String unionSite) {
    this.unionSite = unionSite;
   }

    public String getActivity_platform() {
        return activity_platform;
    }

    public void setActivity_platform(String activity_platform) {
        this.activity_platform = activity_platform;
    }

    private String activity_platform;
    /**
     * appId is an int, while aid below is a String; the two are separate fields.
     */
    public int getAppId() {
     return appId;
    }

    public void setAppId(int appId) {
     this.appId = appId;
    }

    private int appId;

    public String getAid() {
     return aid;
    }

    public void setAid(String aid) {
     this.aid = aid;
    }

    public String getFt() {
     return ft;
    }

    public void setFt(String ft) {
     this.ft = ft;
    }

    public String getFtSign() {
     return ftSign;
    }

    public void setFtSign(String ftSign) {
     this.ftSign = ftSign;
    }

    /**
     * aid, ft, ftSign and aft are independent strings; nothing here computes or checks ftSign
     * against ft.
     */
    private String aid;
    private String ft;
    private String ftSign;
    private String aft;

    public String getAft() {
     return aft;
    }

    public void setAft(String aft) {
     this.aft = aft;
    }

    public int getIsForceWaterfall() {
        return isForceWaterfall;
    }

    public void setIsForceWaterfall(int isForceWaterfall) {
        this.isForceWaterfall = isForceWaterfall;
    }

    /**
     * Getter follows the boolean bean form, dropping the is prefix from the method pair while the
     * field keeps it.
     */
    public boolean isFirstTierCity() {
        return isFirstTierCity;
    }

    public void setFirstTierCity(boolean firstTierCity) {
        isFirstTierCity = firstTierCity;
    }

    public boolean isKeynoteCity() {
        return isKeynoteCity;
    }

    public void setKeynoteCity(boolean keynoteCity) {
        isKeynoteCity = keynoteCity;
    }

    /**
     * With Gson this reads the JSON key risk_level rather than the field name.
     */
    @SerializedName(value = "risk_level")
    private int riskLevel;
    /**
     * With Gson this reads the JSON key risk_desc rather than the field name.
     */
    @SerializedName(value = "risk_desc")
    private String riskDesc;

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getRiskDesc() {
        return riskDesc;
    }

    public void setRiskDesc(String riskDesc) {
        this.riskDesc = riskDesc;
    }

    /**
     * Reads switchTo, which is declared below setSwitchTo.
     */
    public int getSwitchTo() {
        return switchTo;
    }

    public boolean isTencentKeynoteCity() {
        return isTencentKeynoteCity;
    }

    public void setTencentKeynoteCity(boolean tencentKeynoteCity) {
        isTencentKeynoteCity = tencentKeynoteCity;
    }

    public void setSwitchTo(int switchTo) {
        this.switchTo = switchTo;
    }

    private int switchTo;


   public String getPresetAdMd5() {
       return presetAdMd5;
   }

   public void setPresetAdMd5(String presetAdMd5) {
       this.presetAdMd5 = presetAdMd5;
   }

   public String getPresetAdUrl() {
       return presetAdUrl;
   }

   public void setPresetAdUrl(String presetAdUrl) {
       this.presetAdUrl = presetAdUrl;
   }

   /**
    * Digest and URL are kept as plain strings; no code here fetches the URL or compares the
    * digest.
    */
   private String presetAdMd5;
   private String presetAdUrl;
   /**
    * A single String, not a list, so any grouping inside it is left to the reader.
    */
   private String ab_test_groups;

   public String getAb_test_groups() {
       return ab_test_groups;
   }

   public void setAb_test_groups(String ab_test_groups) {
       this.ab_test_groups = ab_test_groups;
   }

   /*
     * 注册时间
     * */
   private long register_time;

   /**
    * Returns the stored long as is; no unit conversion happens here.
    */
   public long getRegister_time() {
    return register_time;
   }

   public void setRegister_time(long register_time) {
    this.register_time = register_time;
   }

   public String getCaptchaUrl() {
       return captchaUrl;
   }

   public void setCaptchaUrl(String captchaUrl) {
       this.captchaUrl = captchaUrl;
   }

   /**
    * Last field of the model; a plain String with no validation.
    */
   private String captchaUrl;
}

}
