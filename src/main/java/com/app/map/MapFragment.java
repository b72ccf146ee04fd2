/*
 * An abstract map screen that places a map view in a container and lets the user tap points on it,
 * builds either a two-point route or an open multi-point polyline from those taps, and switches
 * traffic and map type. initViews binds the widgets and then calls initMap to create the map view,
 * loadData restores the heat layer and asks for an auth result, and setListeners wires every click
 * plus the map tap handler. The mode flags addPointMode and routeMode and the point list undercoat
 * are shared state: the tap handler appends to the list, and showMainView, the two switch methods
 * and resetRoute clear it. Location and navigation requests first check permission and fetch a
 * remote config, and that config can put an ad before the location step.
 */
package com.app.map;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.welmevex.home.BaseFragment;
import com.zenvinex.main.MainActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.core.App;
import com.app.bean.LocationInfo;
import com.data.auth.AuthResult;
import com.tencent.mmkv.MMKV;
import com.app.ads.AdHelper;
import com.common.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import org.json.JSONObject;

import app.toast.ToastUtil;

import ad.feed.AdSdkStatus;

import navigation.NavigationLauncher;

import app.ads7.AdManager;

import ad.report.JsonUtils;

import decoder.StringDecoder;

import app.ads8.MapOverlayListener;

import app.ui9.AdCallbacks;

import app.ui9.ProviderConfig;

import app.ads3.AdRequestHelper;

import app.ads.InterstitialGate;

import app.ads9.Throttle;

import app.core.KvStore;

import app.map2.MapAuthManager;

import app.resource.PermissionHelper;

/**
 * Subclasses supply getLayoutId, and only two layout ids get their own icon and colour sets in the
 * mode-switch methods. The points the user taps are kept in order in undercoat. In route mode the
 * list holds at most two of them, a start and an end, and in add-point mode it grows with every
 * tap until one of the reset paths clears it.
 */
public abstract class MapFragment extends BaseFragment {

    /**
     * Decoded once, when the class is loaded, and kept in a static field shared by every instance.
     */
    private static String stringCache = StringDecoder.decode(new byte[] {},new byte[] {});
    public boolean firstLoad=true;
    //标识是否是添加点
    public boolean addPointMode=false;
    //标识是否是路线规划
    public boolean routeMode=false;
    //路线点集合
    public List<LatLng> undercoat =new ArrayList<>();

    //点输入
    public LinearLayout inputPanel;
    //搜索输入
    public EditText searchInput;
    /**
     * Some layouts may lack the search panel, so every use of this field checks for null first.
     */
    public LinearLayout searchPanel;
    //请求结果提示文本
    public TextView addressText;
    //路线图标
    public ImageView routeIcon;
    //路线文本
    public TextView routeLabel;
    //地图模式（普通、卫星、热力）
    public ImageView mapModeButton;
    //实时路况图标
    public ImageView trafficIcon;
    //实时路况文本
    public TextView trafficLabel;
    /**
     * The map-type icon and label start switchToNavigateMode when clicked, not cycleMapMode;
     * mapModeButton is the control that cycles the map type.
     */
    public ImageView mapTypeIcon;
    public TextView mapTypeLabel;
    //底部地图和添加路线点显示
    public RelativeLayout mapLayout;
    //底部列表区
    public LinearLayout listPanel;
    //首标题
    public TextView titleText;
    //提示文本
    public TextView hintText;
    //底部底View
    public CardView cardContainer;

    //地图地图模式值（普通地图、卫星地图、热力图）--根据值变换相应的地图模式，默认为普通地图
    public int mapMode;
    //百度地图view
    public MapView mapView;
    //5秒倒计时，结束后展示广告
    private CountDownTimer cntDwnTimer;
    //定位按钮
    private ImageView locationButton;


    //初始化控件
    @Override
    public void initViews()
    {
        // Resizing the window when the soft keyboard opens keeps the search input and the bottom
        // panels above the keyboard instead of hidden under it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The views are looked up by id from the fragment's layout; the lookups may return null,
        // and setListeners null-checks several of these fields before it binds them.
        inputPanel=(LinearLayout) findViewById(R.id.ililil67);
        searchInput=(EditText) findViewById(R.id.iiliiii9);
        searchPanel=(LinearLayout) findViewById(R.id.ililil13);
        addressText=(TextView) findViewById(R.id.llli78);
        routeIcon=(ImageView) findViewById(R.id.lillillill4);
        routeLabel=(TextView) findViewById(R.id.llli49);
        mapModeButton=(ImageView) findViewById(R.id.iiiill7);
        trafficIcon=(ImageView) findViewById(R.id.liilil26);
        trafficLabel=(TextView) findViewById(R.id.liiillil87);
        mapTypeIcon=(ImageView) findViewById(R.id.lillillill1);
        mapTypeLabel=(TextView) findViewById(R.id.llli48);
        mapLayout=(RelativeLayout) findViewById(R.id.lllllliill81);
        listPanel=(LinearLayout) findViewById(R.id.ililil47);
        titleText=(TextView) findViewById(R.id.llli51);
        hintText=(TextView) findViewById(R.id.llli4i);
        locationButton=(ImageView) findViewById(plib.core.video_player.R.id.iv_location);
        // initMap must run after the views are bound, because setListeners and loadData then read
        // mapView and expect it to exist.
        initMap();
    }

    /**
     * Called after the views are set up; it restores the saved map state and asks for an auth
     * result to display.
     */
    @Override
    public void loadData()
    {
        if(PermissionHelper.isPermissionGranted(getActivity(), StringDecoder.decode(new byte[] {},new byte[] {})))
        {
            // The permission checker is reset only when the permission tested above is already
            // granted.
            MapAuthManager.getInstance().getPermissionChecker().reset();
        }

        //之前是热力图模式时，重新打开热力图
        if(mapMode==2)
        {
            // initMap can only choose between normal and satellite, so mode 2 comes back as
            // satellite and the heat layer has to be turned on here again. For example, a saved
            // mode of 2 gives a satellite base with the heat layer on top.
            mapView.getMap().setBaiduHeatMapEnabled(true);
        }

        // The auth result comes back asynchronously; showResultMessage writes its code and message
        // into addressText.
        MapAuthManager.getInstance().fetchAuth(mapView, msg -> showResultMessage(msg));
    }

    //初始化地图相关
    public void initMap()
    {
        // The map goes into a container that is found by id rather than into mapLayout. The local
        // variable here hides the field of the same name.
        RelativeLayout mapLayout=(RelativeLayout) findViewById(com.kwad.sdk.R.id.content);
        BaiduMapOptions options=new BaiduMapOptions();
        options.zoomControlsEnabled(false);    //设置是否显示缩放控件
        options.scaleControlEnabled(false);    //设置是否显示比例尺控件
        //设置“百度地图”logo位置
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        // The saved mode is read from MMKV with a default of 0, so a first launch shows the normal
        // map.
        mapMode=MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[] {},new byte[] {}),0);
        // Any saved value other than 0 gives a satellite base: 1 gives satellite, and 2 gives
        // satellite plus the heat layer that loadData adds.
        options.mapType(mapMode==0 ? BaiduMap.MAP_TYPE_NORMAL:BaiduMap.MAP_TYPE_SATELLITE);
        // When the fragment is not attached, the method returns before the map view is created.
        if(getActivity()==null)return;
        // The map view is built with the application context and the options set above.
        mapView=new MapView(App.context,options);
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Inserting at index 0 puts the map below the container's other children, so controls
        // declared in the layout stay drawn on top of it.
        mapLayout.addView(mapView,0,layoutParams);
    }

    /**
     * Wires the first location fix, every button, and the map tap handler. It expects initViews to
     * have created mapView already.
     */
    @Override
    public void setListeners()
    {
        // The observer handles only the first location update. It removes itself afterwards, so
        // later updates do not move the camera again.
        MapAuthManager.getInstance().getUserInfo().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                // Draws the user's location on the map through the checker before the camera is
                // moved.
                MapAuthManager.getInstance().getPermissionChecker().showLocation(mapView,locationInfo);
                MapAuthManager.getInstance().getUserInfo().removeObserver(this);

                // 地图移动到当前位置
                LatLng latLng=new LatLng(locationInfo.latitude,locationInfo.longitude);
                // Zoom level 18 is a close street-level view centred on the fix.
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng,18));
            }
        });

        //路线图标
        if(routeIcon!=null)
        {
            // Clicks are routed through InterstitialGate with the activity, which then runs the
            // given action. Both the route icon and the route label call switchToRouteMode.
            InterstitialGate.bindClickGuard(getActivity(), routeIcon,()->{switchToRouteMode();});
        }
        //路线文本
        if(routeLabel!=null)
        {
            InterstitialGate.bindClickGuard(getActivity(), routeLabel,()->{switchToRouteMode();});
        }
        if(mapTypeLabel!=null)
        {
            // Both the map-type label and the map-type icon call switchToNavigateMode.
            InterstitialGate.bindClickGuard(getActivity(), mapTypeLabel,()->{switchToNavigateMode();});
        }
        if(mapTypeIcon!=null)
        {
            InterstitialGate.bindClickGuard(getActivity(), mapTypeIcon,()->{switchToNavigateMode();});
        }
        //实时路况切换
        if(trafficLabel!=null)
        {
            // Both traffic views toggle live traffic on the map.
            InterstitialGate.bindClickGuard(getActivity(), trafficLabel,()->{toggleTraffic();});
        }
        if(trafficIcon!=null)
        {
            InterstitialGate.bindClickGuard(getActivity(), trafficIcon,()->{toggleTraffic();});
        }
        //地图模式切换（普通、卫星、热力）
        if(mapModeButton!=null)
        {
            // Each click moves the map to the next of its three modes and saves the new mode.
            InterstitialGate.bindClickGuard(getActivity(), mapModeButton,()->{
                cycleMapMode();
            });
        }
        //定位按钮
        if(locationButton!=null)
        {
            // The location button moves the camera to the current position but never starts
            // navigation.
            InterstitialGate.guardViewClick(getActivity(), locationButton,()->{requestLocationSilently();});
        }
        // 取消路线绘制
        View calcelRouteButton=findViewById(R.id.lillillill3);
        // Clears the tapped points and overlays but leaves the current mode in place.
        InterstitialGate.guardViewClick(getActivity(), calcelRouteButton,()->{resetRoute();});
        //回到主界面
        View fresh=findViewById(R.id.lillillill2);
        // Returns to the main view, dropping both modes and all points.
        InterstitialGate.guardViewClick(getActivity(), fresh,()->{refreshMap();});

        //底部路线命令按钮
        View routeButton=findViewById(R.id.liilil05);
        // The bottom route button and the whole input panel both run onRouteButtonClick. The
        // address text is wired separately, through Throttle, to onDefaultAction.
        InterstitialGate.guardViewClick(getActivity(), routeButton,()->{onRouteButtonClick();});
        //输入区按钮
        InterstitialGate.guardViewClick(getActivity(), inputPanel,()->{onRouteButtonClick();});
        //提示文本
        Throttle.setClickThrottle(addressText, ()->{onDefaultAction();});

        // The handler reads addPointMode and routeMode on each tap. The switch methods and
        // showMainView always set these flags in pairs, so at most one of the two branches below
        // acts on a tap.
        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng){
                // In add-point mode every tap is kept. The first tap places a start marker, and
                // each later tap redraws the polyline, passing the index of the newest point: the
                // third tap gives size 3 and index 2. The callback text is shown in hintText.
                if(addPointMode)
                {//添加点模式
                    undercoat.add(latLng);
                    if(undercoat.size()>1){
                        MapOverlayListener ntl = MapAuthManager.getInstance().getPermissionChecker();
                        ntl.drawPolylineWithWidth(mapView, undercoat.size() - 1, undercoat,(s)->{
                            setHintFirst(s);
                        });
                    }
                    else{
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(mapView, latLng, R.mipmap.lllli3);
                    }
                }

                // Route mode accepts only two taps. The size check runs before the point is added,
                // so a third tap fails it and is ignored until the points are cleared.
                if(routeMode && undercoat.size()<2)
                {//路线模式
                    undercoat.add(latLng);
                    // The first route tap only places the start marker and returns. The second tap
                    // places the end marker and draws the line through both points.
                    if(undercoat.size() == 1)
                    {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(mapView, latLng, R.mipmap.lllli3);
                        return;
                    }

                    //添加第二节点
                    MapAuthManager.getInstance().getPermissionChecker().addMarker(mapView, latLng, R.mipmap.lllli2);
                    MapOverlayListener ntl = MapAuthManager.getInstance().getPermissionChecker();
                    ntl.drawPolyline(mapView, undercoat, (s)->{setHintSecond(s);});
                }
            }

            private void setHintSecond(String stringText)
            {
                hintText.setText(stringText);
            }

            // Tapping a labelled place works just like tapping open map, but the place's own
            // position is used instead of the tap coordinate.
            @Override
            public void onMapPoiClick(MapPoi poi) {
                if(addPointMode)
                {//添加点模式
                    undercoat.add(poi.getPosition());
                    if(undercoat.size() > 1)
                    {
                        MapOverlayListener ntl = MapAuthManager.getInstance().getPermissionChecker();
                        ntl.drawPolylineWithWidth(mapView, undercoat.size() - 1, undercoat,(s)->{
                            setHintFourth(s);
                        });
                    }
                    else
                    {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(mapView, poi.getPosition(), R.mipmap.lllli3);
                    }
                }
                // Route mode again stops after two points. Start and end get different marker
                // images, and the line is drawn only once the end point exists.
                if(routeMode && undercoat.size()<2)
                {//路线模式
                    undercoat.add(poi.getPosition());
                    if(undercoat.size() == 1)
                    {//添加起点
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(mapView, poi.getPosition(), R.mipmap.lllli3);
                        return;
                    }

                    //添加终点
                    MapAuthManager.getInstance().getPermissionChecker().addMarker(mapView, poi.getPosition(), R.mipmap.lllli2);
                    MapOverlayListener ntl = MapAuthManager.getInstance().getPermissionChecker();
                    ntl.drawPolyline(mapView, undercoat, (s)->{setHintThird(s);});
                }
            }

            private void setHintFourth(String stringText)
            {
                hintText.setText(stringText);
            }

            private void setHintThird(String stringText)
            {
                hintText.setText(stringText);
            }

            private void setHintFirst(String stringText)
            {
                hintText.setText(stringText);
            }
        });

    }


    /**
     * The checker is detached while the map view is still alive, and only then are the map view
     * and the fragment destroyed.
     */
    @Override
    public void onDestroy()
    {
        MapAuthManager.getInstance().getPermissionChecker().detach(mapView);
        mapView.onDestroy();
        super.onDestroy();
    }
    /**
     * The map view has to be paused and resumed along with the fragment, so both callbacks are
     * passed on to it.
     */
    @Override
    public void onPause(){
        super.onPause();
        mapView.onPause();
    }
    @Override
    public void onResume(){
        super.onResume();
        mapView.onResume();
    }
    //返回的请求结果
    private boolean showResultMessage(Message message)
    {
       // The message's obj field is expected to hold an AuthResult. Its code and message are
       // formatted together into the address text.
       AuthResult result=(AuthResult) message.obj;
        //显示结果码和结果信息
        addressText.setText(JsonUtils.formatText(StringDecoder.decode(new byte[] {},new byte[] {}),result.code,result.message));
        return false;
    }
    //恢复主界面
    public void showMainView()
    {
        // Clears both modes, the point list and every overlay, so the next mode starts from an
        // empty map.
        addPointMode=false;
        routeMode=false;
        undercoat.clear();
        mapView.getMap().clear();
        if(searchPanel!=null)
        {
            searchPanel.setVisibility(View.VISIBLE);
        }
        inputPanel.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);
        // Moves the list panel back under the input panel, whose id is the same one bound to
        // inputPanel in initViews.
        if(this.listPanel!=null)
        {
            // 更新RelativeLayout中listPanel的布局参数（因为它在RelativeLayout中）
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.listPanel.getLayoutParams();
            params.removeRule(RelativeLayout.BELOW);
            params.addRule(RelativeLayout.BELOW, R.id.ililil67);
        }

        //根据布局选择对应的图标和颜色
        switch(this.getLayoutId())
        {
            // Restores the idle icons and colours for whichever of the two known layouts is in
            // use. Any other layout keeps its current look.
            case R.layout.iliiliii3:
                routeIcon.setBackgroundResource(R.mipmap.liiillil2);
                routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                mapTypeIcon.setBackgroundResource(R.mipmap.liilllilii);
                mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                break;

            case R.layout.iliiliii4:
                routeIcon.setBackgroundResource(R.mipmap.liiillil3);
                routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                mapTypeIcon.setBackgroundResource(R.mipmap.liilllilil);
                mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                break;
        }
    }

    //切换路线规划状态
    public void switchToNavigateMode()
    {
        // Hides the input and search panels and shows mapLayout, then anchors the list panel under
        // it.
        inputPanel.setVisibility(View.GONE);
        if(searchPanel!=null)
        {
            searchPanel.setVisibility(View.GONE);
        }
        mapLayout.setVisibility(View.VISIBLE);

        if(this.listPanel!=null)
        {
            // 更新RelativeLayout中listPanel的布局参数（因为它在RelativeLayout中）
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.listPanel.getLayoutParams();
            params.removeRule(RelativeLayout.BELOW);
            params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        }
        // Both modes start with no points and no overlays, so taps made in the previous mode are
        // not carried over.
        undercoat.clear();
        mapView.getMap().clear();
        //根据布局选择对应的图标和颜色
        switch(this.getLayoutId())
        {
            case R.layout.iliiliii3:
                // From route mode this switches to add-point mode. From add-point mode or from the
                // main view it switches to route mode. So the first click after showMainView
                // always enters route mode.
                if(routeMode)
                {
                    routeMode =false;
                    addPointMode=true;
                    mapTypeIcon.setBackgroundResource(R.mipmap.liilllilii);
                    mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                    titleText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));
                    hintText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));
                    routeIcon.setBackgroundResource(R.mipmap.llli8);
                    routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                    ToastUtil.show(App.context, StringDecoder.decode(new byte[] {},new byte[] {}));
                    return;
                }

                // Enters route mode and updates the title, the hint, both icons and a toast to
                // match.
                routeMode =true;
                addPointMode=false;
                titleText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));
                hintText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));

                routeIcon.setBackgroundResource(R.mipmap.liiillil2);
                routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{})));

                mapTypeIcon.setBackgroundResource(R.mipmap.liilllili4);
                mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{})));
                ToastUtil.show(App.context, StringDecoder.decode(new byte[]{},new byte[]{}));
                break;

            case R.layout.iliiliii4:
                if(routeMode)
                {
                    routeMode =false;
                    addPointMode=true;
                    mapTypeIcon.setBackgroundResource(R.mipmap.liilllilil);
                    mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{})));
                    titleText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                    hintText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                    routeIcon.setBackgroundResource(R.mipmap.llli9);
                    routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                    ToastUtil.show(App.context, StringDecoder.decode(new byte[] {},new byte[] {}));
                    return;
                }

                routeMode =true;
                addPointMode=false;
                titleText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));
                hintText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));
                routeIcon.setBackgroundResource(R.mipmap.liiillil3);
                routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                mapTypeIcon.setBackgroundResource(R.mipmap.liilllili5);
                mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                ToastUtil.show(App.context, StringDecoder.decode(new byte[] {},new byte[] {}));
                break;
        }
    }

    //切换添加点状态
    public void switchToRouteMode()
    {
        // Shows the same panel arrangement as switchToNavigateMode: input hidden, map shown, and
        // the list anchored below the map.
        inputPanel.setVisibility(View.GONE);
        if(searchPanel!=null)
        {
            searchPanel.setVisibility(View.GONE);
        }
        mapLayout.setVisibility(View.VISIBLE);
        if(this.listPanel!=null)
        {
            // 更新RelativeLayout中listPanel的布局参数（因为它在RelativeLayout中）
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.listPanel.getLayoutParams();
            params.removeRule(RelativeLayout.BELOW);
            params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        }

        // Also removes the markers and lines left by the previous mode.
        undercoat.clear();
        mapView.getMap().clear();//取消所有覆盖物

        //根据布局选择对应的图标和颜色
        switch(this.getLayoutId())
        {
            case R.layout.iliiliii3:
                // From add-point mode this goes to route mode, and from any other state it goes to
                // add-point mode. It differs from switchToNavigateMode only in the mode it enters
                // from the main view, where it enters add-point mode.
                if(addPointMode)
                {
                    addPointMode=false;
                    routeMode =true;

                    routeIcon.setBackgroundResource(R.mipmap.liiillil2);
                    routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                    titleText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));
                    hintText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));

                    mapTypeIcon.setBackgroundResource(R.mipmap.liilllili4);
                    mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));

                    ToastUtil.show(App.context, StringDecoder.decode(new byte[] {},new byte[] {}));
                    return;
                }

                // Enters add-point mode and updates the title, the hint, both icons and a toast to
                // match.
                addPointMode=true;
                routeMode =false;

                titleText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));
                hintText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));

                mapTypeIcon.setBackgroundResource(R.mipmap.liilllilii);
                mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));

                routeIcon.setBackgroundResource(R.mipmap.llli8);
                routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                ToastUtil.show(App.context,StringDecoder.decode(new byte[] {},new byte[] {}));
                break;

            case R.layout.iliiliii4:
                if(addPointMode)
                {
                    addPointMode=false;
                    routeMode =true;

                    routeIcon.setBackgroundResource(R.mipmap.liiillil3);
                    routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));

                    titleText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));
                    hintText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));

                    mapTypeIcon.setBackgroundResource(R.mipmap.liilllili5);
                    mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));

                    ToastUtil.show(App.context, StringDecoder.decode(new byte[] {},new byte[] {}));
                    return;
                }
                addPointMode=true;
                routeMode =false;

                titleText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));
                hintText.setText(StringDecoder.decode(new byte[] {},new byte[] {}));

                mapTypeIcon.setBackgroundResource(R.mipmap.liilllilil);
                mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));

                routeIcon.setBackgroundResource(R.mipmap.llli9);
                routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));
                ToastUtil.show(App.context, StringDecoder.decode(new byte[] {},new byte[] {}));
                break;
        }
    }


    //重置，清除路线结果留存
    private void resetRoute()
    {
        // The hint shown depends on routeMode. The mode itself stays the same, and only the points
        // and overlays are removed, so drawing can start over.
        hintText.setText(routeMode ? StringDecoder.decode(new byte[] {},new byte[] {}) :StringDecoder.decode(new byte[] {},new byte[] {}));
        undercoat.clear();
        mapView.getMap().clear();
    }

    //回到主界面
    private void refreshMap()
    {
        // Uses the same reset as showMainView; no extra state is touched here.
        showMainView();
    }

    //调整路况状态
    public void toggleTraffic()
    {
        // The current traffic state is read from the map rather than stored in a field, so each
        // click flips whatever the map is showing at that moment.
        if(mapView.getMap().isTrafficEnabled())
        {
            //关闭实时路况
            trafficIcon.setBackgroundResource(R.mipmap.iillllllil0);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));

            mapView.getMap().setTrafficEnabled(false);
            return;
        }
        //开启实时路况
        trafficIcon.setBackgroundResource(R.mipmap.liililili6);
        trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},new byte[] {})));

        mapView.getMap().setTrafficEnabled(true);
    }

    //切换地图模式
    public void cycleMapMode()
    {
        // Moves through the modes in a cycle: 0 to 1, 1 to 2, and 2 back to 0. A value outside 0
        // to 2 matches no case and is saved again unchanged.
        switch(mapMode)
        {
            // Normal becomes satellite by changing the map type.
            case 0://切换到卫星地图
                mapMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);

                ToastUtil.showCentered(App.context,StringDecoder.decode(new byte[] {},new byte[] {}), Toast.LENGTH_SHORT);
                break;
            // The heat layer is added on top of the satellite type, which stays set.
            case 1://切换到热力图
                mapMode = 2;
                //打开热力图图层
                mapView.getMap().setBaiduHeatMapEnabled(true);
                ToastUtil.showCentered(App.context,StringDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT);
                break;
            // Turning the heat layer off alone would leave satellite on screen, so the normal type
            // is set explicitly.
            case 2://切换到普通地图
                mapMode = 0;
                //取消热力图
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtil.showCentered(App.context,StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_SHORT);
                break;
        }

        // The mode is saved after every change so that initMap and loadData can restore it on the
        // next start.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[] {},new byte[] {}), mapMode);
    }

    //配置开启时启动5秒倒计时，结束后展示广告
    private void startAutoCloseTimer(JSONObject previewStatus)
    {
        // optBoolean returns false for a missing key, so the timer starts only when the config
        // sets the flag to true.
        if (previewStatus != null && previewStatus.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {}), false)) {
            // A timer is created at most once per fragment; later calls find it already set and do
            // nothing.
            if (cntDwnTimer == null) {
                // Runs for 5000 ms in steps of 1000 ms. The ticks are ignored, and only the finish
                // does anything.
                cntDwnTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, one ad is shown through AdHelper.
                        AdHelper.showAdSimple(getActivity(), 0, StringDecoder.decode(new byte[] {},new byte[] {}), false);
                    }
                }.start();
            }
        }
    }

    //底部路线按钮命令
    public void onRouteButtonClick(){
        // The config is fetched only when the ad SDK allows ads and the KvStore flag is false. In
        // every other case the fragment goes straight to locating with navigation.
        if (AdSdkStatus.isAdAllowed()
                && !KvStore.getInstance().getFlag()
        ) {
            ProviderConfig.getInstance().fetchConfig(object -> checkPrivacyAndPrompt(object));

        }else{
            requestLocation(true);
        }
    }

    /**
     * Picks at most one ad based on the config and the values stored in MMKV. If no branch
     * applies, it falls through to requestLocation(true).
     */
    private void checkPrivacyAndPrompt(JSONObject activity)
    {
        // When no config is available, the ad logic is skipped and the fragment locates and
        // navigates directly.
        if(activity != null)
        {
            MainActivity mainActivity = (MainActivity) getActivity();
            // Inside this branch, the conditions are tested in order and only the first match
            // runs. Each one needs a config boolean to be true and a stored boolean that is not
            // yet set.
            if(MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[] {},new byte[] {}),0)==1){
                if(activity.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[] {},new byte[] {}))){
                    AdHelper.showAdWithConfig(getActivity(), 0, StringDecoder.decode(new byte[] {},new byte[] {}), false,new AdCallbacks.AdListener() {
                        @Override
                        public void onAdLoaded(boolean success,String message)
                        {
                            if(success)
                            {
                                // A successful ad sets a stored boolean to true, and a further
                                // config flag can then request a banner. This path makes no
                                // location request.
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[] {},new byte[] {}),true);
                                if(activity.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {})))
                                {
                                    AdRequestHelper.requestBannerById(getActivity(),StringDecoder.decode(new byte[] {},new byte[] {}));
                                }
                            }
                            else
                            {//未成功时继续定位
                                // When the ad fails, the fragment falls back to locating and
                                // navigating, so the click is not lost.
                                retryRequestLocation(MapFragment.this, true);
                            }
                        }
                    });
                }
                else if(activity.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[] {},new byte[] {})))
                {
                    // Works like the branch above, but after a successful ad it can request an
                    // open ad instead of a banner.
                    AdHelper.showAdWithConfig(getActivity(), 0, StringDecoder.decode(new byte[] {},new byte[] 
{}), false,new AdCallbacks.AdListener() {
                        @Override
                        public void onAdLoaded(boolean success,String message)
                        {
                            if(success)
                            {
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[] {},new byte[] {}),true);
                                if(activity.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {}))){
                                    AdRequestHelper.requestOpenAdById(getActivity(),StringDecoder.decode(new byte[] {},new byte[] 
{}));}
                            }
                            else
                            {//未成功时继续定位
                                retryRequestLocation(MapFragment.this, true);
                            }
                        }
                    });

                }
                else if(activity.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[] {},new byte[] 
{})))
                {
                    // This ad needs the activity's ad container. Without a container, nothing is
                    // shown and no location request is made.
                    if(mainActivity != null && mainActivity.getAdContainer() != null)
                    {
                        AdHelper.showSplashAdView(getActivity(),mainActivity.getAdContainer(),StringDecoder.decode(new byte[] {},new byte[] 
{}), new AdManager.AdInteractionListener()
                        {
                            @Override
                            public void onResult(String key, String open){
                                if(activity.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {}))){
                                    AdRequestHelper.requestOpenAdById(getActivity(),StringDecoder.decode(new byte[] {},new byte[] 
{}));
                                }
                            }
                            @Override
                            public void onClick(){
                            }
                            @Override
                            public void onClose(){
                                // Closing the ad sets the stored boolean and tells the activity
                                // the ad was dismissed.
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[] {},new byte[] {}),true);
                                mainActivity.onAdDismissed();
                            }
                            @Override
                            public void onError(){
                                // On an error the fragment still locates and navigates, and the
                                // activity is told the ad is gone.
                                retryRequestLocation(MapFragment.this, true);
                                mainActivity.onAdDismissed();
                            }
                        });
                    }
                }
                else if(activity.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[] {},new byte[] 
{})))
                {
                    if(mainActivity != null && mainActivity.getAdContainer() != null)
                    {
                        AdHelper.showSplashAdView(getActivity(),mainActivity.getAdContainer(),StringDecoder.decode(new byte[] {},new byte[] 
{}), new AdManager.AdInteractionListener(){
                            @Override
                            public void onResult(String key, String open){
                            }
                            @Override
                            public void onClick(){
                            }
                            @Override
                            public void onClose(){
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[] {},new byte[] {}),true);
                                mainActivity.onAdDismissed();
                            }
                            @Override
                            public void onError(){
                                retryRequestLocation(MapFragment.this, true);
                                mainActivity.onAdDismissed();
                            }
                        });
                    }
                }
                else
                {//没有需要展示的广告，直接定位
                    // Reached when none of the four ad conditions hold, so the user goes straight
                    // on to location and navigation.
                    requestLocation(true);
                }
            }else if(activity.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {}))){
                // When the stored number is not 1, a single config flag decides on one ad, and
                // location follows whether that ad succeeds or fails.
                AdHelper.showAdWithConfig(getActivity(), 0, StringDecoder.decode(new byte[] {},new byte[] {}), false,new AdCallbacks.AdListener() {
                    @Override
                    public void onAdLoaded(boolean success,String message)
                    {
                        //无论结果如何都继续定位
                        retryRequestLocation(MapFragment.this, true);
                    }
                });
            }
            else
            {
                // The config is present but asks for no ad, so the fragment locates directly.
                requestLocation(true);
            }
        }else{
            requestLocation(true);
        }
    }




    /**
     * Fetches the config again on every call, because moveToCurrentLocation reads a flag from it
     * that picks the navigation entry point.
     */
    private void requestLocation(boolean navigate)
    {
        ProviderConfig.getInstance().fetchConfig(object -> moveToCurrentLocation(navigate, object));
    }

    /**
     * navigate chooses between only moving the camera and also opening navigation.
     */
    private void moveToCurrentLocation(boolean navigate, JSONObject driveOrPaster)
    {
        // Without the permission, the request is made and the work continues in
        // onPermissionResult.
        if(PermissionHelper.hasPhonePermission(getContext()))
        {
            // 获取当前位置
            LocationInfo currentLoc=MapAuthManager.getInstance().getPermissionChecker().getCurrentLocation();
            //如果有位置信息
            if(currentLoc!=null)
            {
                //地图移动到当前位置
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(currentLoc.latitude,currentLoc.longitude)));
                //需要导航时进入导航界面
                if(navigate)
                {
                    // A config flag chooses whether navigation is started with the MainActivity
                    // class's simple name as its source. A missing config or a missing flag gives
                    // the plain start.
                    if(driveOrPaster != null && driveOrPaster.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {}),false)){
                        NavigationLauncher.getInstance().startNavigationWithSource(getActivity(),MainActivity.class.getSimpleName());
                    }else{
                        NavigationLauncher.getInstance().startNavigation(getActivity());
                    }
                }
            }
        }
        else
        {
            // The arguments are passed on to the permission callback, so the same navigate choice
            // and config are used once the user answers.
            PermissionHelper.requestPhonePermission(getActivity(),(permissions,grantResults)->{onPermissionResult(navigate,driveOrPaster,permissions,grantResults);});
        }
    }

    // 权限申请回调
    private void onPermissionResult(boolean navigate, JSONObject driveOrPaster,String[] permissions, int[] grantResults)
    {
        // The checker is reset only when the first requested permission was granted. The
        // navigation step below runs after either answer.
        if(grantResults[0]!=PackageManager.PERMISSION_DENIED)
        {// 授权后重置检查器
            MapAuthManager.getInstance().getPermissionChecker().reset();
        }
        // Uses the same config flag as moveToCurrentLocation to choose the navigation entry point.
        if(navigate)
        {
            if(driveOrPaster != null && driveOrPaster.optBoolean(StringDecoder.decode(new byte[] {},new byte[] {}),false)){
                NavigationLauncher.getInstance().startNavigationWithSource(getActivity(),MainActivity.class.getSimpleName());
            }else{
                NavigationLauncher.getInstance().startNavigation(getActivity());
            }
        }
    }

    //仅移动到当前位置，不进入导航
    private void requestLocationSilently()
    {
            // false means the camera moves to the user's position and navigation is not opened.
            requestLocation(false);
    }


    /**
     * A static entry point that ad listeners call with MapFragment.this to reach the private
     * requestLocation. reset is passed through as the navigate flag.
     */
    public static void retryRequestLocation(MapFragment suggestion, boolean reset)
    {
        suggestion.requestLocation(reset);
    }

    //已有权限时直接执行，否则先申请权限再执行
    public void runWithLocationPermission(Runnable runnable)
    {
        // Runs the action at once when permission is already held. Otherwise it asks first and
        // runs the action after the answer.
        if(MapAuthManager.getInstance().hasLocationPermission(getActivity()))
        {
            runnable.run();
        }
        else
        {
            PermissionHelper.requestPhonePermission(getActivity(),(permissions,grantResults)->{
                if(grantResults[0]!=PackageManager.PERMISSION_DENIED)
                {
                    MapAuthManager.getInstance().getPermissionChecker().reset();
                }
                // The action runs whatever the user answers; only the checker reset depends on the
                // grant.
                runnable.run();
            });
        }
    }

    //前往搜索建议的地点，没有权限时先申请权限
    public void navigateToSuggestion(int index, SuggestionResult.SuggestionInfo info)
    {
        // Hands the suggestion and its index to the route navigator, asking for permission first
        // when it is missing.
        if(MapAuthManager.getInstance().hasLocationPermission(getActivity()))
        {
            MapAuthManager.getInstance().getRouteNavigator().navigateTo(getActivity(), index, info);
        }
        else
        {
            // The index and suggestion are kept in the callback so navigation can go on after the
            // permission answer.
            PermissionHelper.requestPhonePermission(getActivity(),(permissions,grantResults)->{onSuggestionPermissionResult(index,info,permissions,grantResults);});
        }
    }

    /**
     * Resets the checker only on a grant, then navigates to the suggestion in either case.
     */
    private void onSuggestionPermissionResult(int index, SuggestionResult.SuggestionInfo info, String[] permissions, int[] grantResults)
    {
        if(grantResults[0]!=PackageManager.PERMISSION_DENIED)
        {
            MapAuthManager.getInstance().getPermissionChecker().reset();
        }
        MapAuthManager.getInstance().getRouteNavigator().navigateTo(getActivity(), index, info);
    }

    // 标记开启时才设置倒计时
    private void loadUserDataIfLoggedIn()
    {
        // Returns at once unless the KvStore flag is set, so the countdown can only start while
        // that flag is true.
        if(!KvStore.getInstance().getFlag())
        {return;}

        // The config is fetched before the timer, because startAutoCloseTimer reads its start flag
        // from that config.
        ProviderConfig.getInstance().fetchConfig(object -> startAutoCloseTimer(object));
    }

    private void handleLoginState(String key)
    {
        // The opposite gate to loadUserDataIfLoggedIn: it goes on only while the KvStore flag is
        // false.
        if(KvStore.getInstance().getFlag())
        {return;}

        ProviderConfig.getInstance().fetchConfig(object -> handleConfigResult(key, object));
    }

    /**
     * Compares the key with two decoded constants, each with its own config flag, and both checks
     * are made on every call.
     */
    private void  handleConfigResult(String key, JSONObject previewStatus)
    {
        // A null config shows no ad.
        if (previewStatus != null)
        {
            if (key.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                if(previewStatus.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}))){
                    AdHelper.showAdSimple(getActivity(), 0, StringDecoder.decode(new byte[] {}, new byte[] {}), false);
                }
            }
            if (key.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                if(previewStatus.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}))){
                    // The keyboard is hidden before this ad, so it does not stay open over the
                    // search input.
                    KeyboardUtils.hideSoftInput(searchInput);
                    AdHelper.showAdSimple(getActivity(), 0, StringDecoder.decode(new byte[] {}, new byte[] {}), false);
                }
            }
        }
    }

    private void onDefaultAction()
    {
    }

    /**
     * Starts the countdown when the fragment becomes visible and cancels it when the fragment is
     * hidden, but only while the KvStore flag is set.
     */
    @Override
    public void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);
        if(isVisible)
        {
            // loadUserDataIfLoggedIn checks the same flag again before it fetches the config.
            if(KvStore.getInstance().getFlag())
            {
                loadUserDataIfLoggedIn();
            }
        }
        else
        {
            if(KvStore.getInstance().getFlag())
            {
                // 取消倒计时
                if(cntDwnTimer != null)
                {
                    // Cancelling stops the pending ad. The field keeps the old timer, so
                    // startAutoCloseTimer will not create a new one.
                    cntDwnTimer.cancel();
                }
            }
        }
    }
}
