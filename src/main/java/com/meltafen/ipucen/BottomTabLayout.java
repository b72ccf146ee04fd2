/*
 * Shows a row of bottom tabs, one per AppModule, and keeps each tab's look, the selected index and
 * the dot and badge markers in step with the modules. setData rebuilds every tab view through
 * addTabView, getOrCreateTabView and applyTabAppearance, and caches one TabHolder per position in
 * tabViews. Clicks and the public position setters all go through selectTab. It tells the old and
 * new modules about the change, refreshes both tabs, calls the listener and then clears the new
 * tab's dot and badge through applyBadgeAndNotify. Dots are bound when the window gains focus, and
 * badges are shown 500 ms after that through toggleBadgeAnimation.
 */
package com.meltafen.ipucen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zalsaria.lobe.TabBarItem;
import com.hostapp.shell.browser.R;
import com.alvania.core.AppModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import badge.BadgeView;

import app.route.ResourceUtils;

import ad.config.AdConfig;

import ad.feed.AdSdkStatus;

import app.ui4.PrefsUtil;

import ad.report.JsonUtils;

import app.auth3.StringFogDecryptor;

import app.media.DensityUtil;

import app.util.ModuleManager;

import app.imageloader.ImageLoader2;

public class BottomTabLayout extends LinearLayout {

    /**
     * Created lazily by toggleBadgeAnimation and keyed by tab position; while it is still null,
     * every window focus gain runs bindDot again for all tabs.
     */
    private SparseArray<BadgeView> badgeViews;
    /**
     * Index of the selected page tab; setData seeds it from ModuleManager and selectTab changes it
     * only for tabs whose action is not 1.
     */
    private int curPosition = 0;

    private OnTabSelectedListener tabSelectedListener;
    /**
     * Starts empty so lookups before setData see zero tabs; setData replaces it with the caller's
     * own list reference.
     */
    private List<AppModule> modules = new ArrayList<>();

    /**
     * Height in pixels that onMeasure forces on this view; only updateTabHeight sets it.
     */
    private int tabHeight;

    /**
     * tabs
     */
    private final SparseArray<TabHolder> tabViews = new SparseArray<>();

    /**
     * True when ModuleManager reports a protruding module, which raises tabHeight from 49dp to
     * 72dp.
     */
    private boolean isLargeTab;

    /**
     * 普通样式，不透明底色
     */
    private boolean defaultStyle = true;

    /**
     * Used only for non-protruding tabs in default style, and only the next time
     * applyTabAppearance runs for them.
     */
    @DrawableRes
    private int tabBackgroundId = R.drawable.bg_bottom_tab_view;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The inflated children stand only until setData calls removeAllViews and adds the tab
        // views.
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        // isLargeTab is still false here, so the bar starts at 49dp until setData works out the
        // height again.
        updateTabHeight();
    }

    /**
     * 设置当前位置
     *
     * @param position position
     */
    public void setCurPosition(int position) {
        // Selecting with notify false skips statistics, but the listener still fires when a page
        // tab changes.
        selectTab(position, false);
    }

    /**
     * 获取当前页面索引
     */
    public int getCurPageIndex() {
        return curPosition;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }

    public int getTabSize() {
        return null == modules ? 0 : modules.size();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // OR-ing EXACTLY into the pixel height builds an exact measure spec, so the parent's
        // height request is ignored. For example, 49dp at density 3 is 147px, giving the spec
        // EXACTLY|147. The size fits in the low 30 bits, so the mode bits stay intact.
        super.onMeasure(widthMeasureSpec, tabHeight | MeasureSpec.EXACTLY);
    }

    /**
     * 在窗口获得焦点时，添加所有圆点标记
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // badgeViews is never set back to null, so once any badge has been toggled, later focus
        // gains bind no dots.
        if (hasWindowFocus && null == badgeViews) {
            for (int i = 0; i < tabViews.size(); i++) {
                // Reading by key works as reading by index because setData stores holders under
                // keys 0 to n-1.
                bindDot(i, tabViews.get(i));
            }
        }
    }

    /**
     * 设置底部tab数据列表，可为page，也可以为action
     *
     * @param modules item列表
     */
    public void setData(List<AppModule> modules) {
        // 数据验证
        if (null == modules || modules.isEmpty()) {
            // A null or empty list leaves the current tabs, modules and selection untouched.
            return;
        }
        // The protruding flag and the start index come from ModuleManager, not from the passed
        // list; isLargeTab must be set before updateTabHeight reads it.
        isLargeTab = ModuleManager.getInstance().hasProtrudingModule();
        curPosition = ModuleManager.getInstance().getCurrentIndex();
        updateTabHeight();
        this.modules = modules;
        // Clearing both the child views and the holder cache makes a second call rebuild every tab
        // instead of reusing old holders; badgeViews is kept.
        removeAllViews();
        tabViews.clear();
        for (int i = 0; i < modules.size(); i++) {
            // defaultStyle only ever goes from true to false and is never reset. Because the check
            // runs before addTabView(i), tab i and every later tab get the no-clip layout, while
            // earlier tabs keep the default one.
            if (defaultStyle) {
                Map<String, Object> map = modules.get(i).getConfig().getExt();
                if (null != map) {
                    // The flag and the colour entry are read under keys from StringFogDecryptor; a
                    // missing flag or a true value keeps the default style.
                    Boolean value = (Boolean) map.get(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    if (null != value && !value) {
                        defaultStyle = false;
                        ((ViewGroup) getParent()).setClipChildren(false);
                        // The parent's clipping is turned off so tab content drawn outside this
                        // view, such as the 66dp selected height set in applyTabAppearance, stays
                        // visible.
                        this.setBackgroundColor(Color.parseColor(String.valueOf(map.get(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})))));
                    }
                }
            }

            // 通知默认选中的page,显示默认页面
            if (curPosition == i) {
                AppModule module = modules.get(i);
                // The starting page is marked selected directly with notify false, not through
                // selectTab, so the listener is not called for it.
                module.onModuleSelected(getContext(), true, false);
                if (AdSdkStatus.isAdAllowed()) {
                    module.statistics(false);
                }
            }

            // Each config records its own index before its tab view is built.
            modules.get(i).getConfig().setTmpPos(i);
            addTabView(i);// 往tab container里添加tab项
        }
    }

    /**
     * 设置圆点的状态
     *
     * @param position  项索引
     * @param dotStatus 状态
     */
    public void setDotState(int position, int dotStatus) {
        // Positions with no holder are ignored.
        TabHolder tabHolder = tabViews.get(position);
        if (null == tabHolder) {
            return;
        }

        // Any status other than VISIBLE counts as hiding: the running dot animation is cancelled
        // and the dot becomes GONE, so INVISIBLE acts like GONE.
        if (dotStatus != View.VISIBLE && null != tabHolder.dotView.getAnimation()) {
            tabHolder.dotView.getAnimation().cancel();
        }

        // Visibility changes only through the cached ConstraintSet; roots that are not a
        // ConstraintLayout have no set, so only the animation cancel applies to them.
        if (null != tabHolder.constraintSet) {
            tabHolder.constraintSet.setVisibility(tabHolder.dotView.getId(), dotStatus == View.VISIBLE ? View.VISIBLE : View.GONE);
            tabHolder.constraintSet.applyTo((ConstraintLayout) tabHolder.rootView);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public void setTabBackgroundId(@DrawableRes int tabBackgroundId) {
        this.tabBackgroundId = tabBackgroundId;
    }

    private void selectTab(int position, boolean notify) {
        AppModule module = modules.get(position);
        TabBarItem tab = module.getConfig();
        // A tab with no title and no images ignores selection entirely.
        if (TextUtils.isEmpty(tab.getTitle()) && TextUtils.isEmpty(tab.getNormalImg()) && TextUtils.isEmpty(tab.getSelectedImg())) {
            return;
        }
        boolean isAdVaild = AdSdkStatus.isAdAllowed();//是否可以显示广告
        // Action 1 marks a tab that only triggers its module. The module is told it is not
        // selected, curPosition and the visuals stay as they are, and the listener and badge
        // cleanup are skipped.
        if (1 == tab.getAction()) {
            module.onModuleSelected(getContext(), false, notify);
            if (notify && isAdVaild) {
                module.statistics(true);
            }
            return;
        }

        // Selecting the current page tab again does nothing, so neither the listener nor
        // statistics fire.
        if (curPosition == position) {
            return;
        }

        // The old module is deselected before its tab is refreshed, so applyTabAppearance reads
        // isShowing() after that call.
        modules.get(curPosition).onModuleSelected(getContext(), false, false);
        refreshTabState(curPosition);

        module.onModuleSelected(getContext(), true, notify);
        // The listener runs before curPosition changes, so getCurPageIndex() inside the callback
        // still returns the old index.
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }

        if (notify && isAdVaild) {
            module.statistics(true);
        }

        refreshTabState(position);

        // curPosition changes only after both tabs are refreshed; the badge cleanup that follows
        // uses the new position.
        curPosition = position;
        /* 更新小红点 */
        applyBadgeAndNotify(position, tab);
    }

    public void setCurPositionAndNotify(int position, boolean notifyOutside) {
        // Same as setCurPosition, except that notifyOutside also turns on statistics and the
        // notify flag passed to the module.
        selectTab(position, notifyOutside);
    }

    public AppModule findModuleByName(String moduleName) {
        // Returns the first module whose config name matches exactly; an empty name or no match
        // gives null, and null configs are skipped.
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        for (AppModule item : modules) {
            TabBarItem tab = item.getConfig();
            if (null == tab) {
                continue;
            }
            if (moduleName.equals(tab.getName())) {
                return item;
            }
        }
        return null;
    }

    private void refreshTabState(int position) {
        TabHolder tabHolder = tabViews.get(position);
        if (null == tabHolder) {
            return;
        }
        applyTabAppearance(tabHolder, position);
    }

    /**
     * 往tab container里添加tab项
     *
     * @param position tab项的位置索引
     */
    public void addTabView(int position) {
        // Out-of-range positions give no holder and add nothing; otherwise the holder is styled
        // for the current selection before it is attached.
        TabHolder tabHolder = getOrCreateTabView(position);
        if (null != tabHolder) {
            applyTabAppearance(tabHolder, position);
            addView(tabHolder.rootView);
        }
    }

    /**
     * Icon, title and content clicks all end here and select with notify true.
     */
    private void onTabClicked(final int position) {
        selectTab(position, true);
    }

    private void onIconClick(int position, View view) {
        onTabClicked(position);
    }

    private void onTextClick(int position, View view) {
        onTabClicked(position);
    }

    private void onContentClick(int position, View view) {
        onTabClicked(position);
    }

    public AppModule getModule(int position) {
        // Unlike selectTab, this checks bounds and returns null for any position outside 0 to
        // size-1.
        if (null != modules && modules.size() > 0 && position < modules.size() && position > -1) {
            return modules.get(position);
        }
        return null;
    }

    /**
     * 切换tab项的角标动画
     *
     * @param position    项索引
     * @param adConfig    数据
     * @param isAnimation 是否使用动画效果
     */
    public void toggleBadgeAnimation(int position, AdConfig adConfig, boolean isAnimation) {
        TabHolder tabHolder = tabViews.get(position);
        if (null == tabHolder) {
            return;
        }

        // The map and each BadgeView are made on first use. enabledA and badgeAnimation are read
        // only when the badge is created, so a badge that already exists keeps its first settings
        // until it is dismissed.
        if (null == badgeViews) {
            badgeViews = new SparseArray<>();
        }
        BadgeView badgeView = badgeViews.get(position);
        if (null == badgeView) {
            badgeView = new BadgeView(getContext(), adConfig.enabledA).setBadgeAnimation(adConfig.badgeAnimation);
            badgeViews.put(position, badgeView);
        }

        if (isAnimation) {
            // Showing attaches the badge to the tab root; dismissing also drops it from the map,
            // so the next show builds a new BadgeView.
            badgeView.show(tabHolder.rootView);
        } else {
            badgeView.dismiss();
            badgeViews.remove(position);
        }
    }

    private int parseTabColor(String color) {
        // Empty and unparseable colours fall back to transparent instead of throwing; for example,
        // "#zz" gives Color.TRANSPARENT.
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    private TabHolder getOrCreateTabView(int position) {
        if (position < 0 || position >= modules.size()) {
            return null;
        }
        TabBarItem tab = modules.get(position).getConfig();
        TabHolder tabHolder = tabViews.get(position);
        if (tabHolder == null) {
            // Protruding tabs always use the protruding layout; other tabs use the default or the
            // no-clip layout, depending on defaultStyle when the holder is created. Views are
            // inflated unattached so that addTabView can add them.
            View itemView = tab.isProtruding()
                ? LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false)
                : defaultStyle
                ? LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false)
                : LayoutInflater.from(getContext()).inflate(R.layout.qfq_no_clip_children_item_tab, this, false);
            tabHolder = new TabHolder(itemView);
            // append suits keys that are added in rising order, as setData adds them.
            tabViews.append(position, tabHolder);
        }
        return tabHolder;
    }

    private void applyTabAppearance(TabHolder tabHolder, final int position) {
        if (position < 0 || position >= modules.size()) {
            return;
        }
        AppModule module = modules.get(position);
        TabBarItem tab = module.getConfig();
        boolean useTint = tab.isUseIconTint();
        ColorStateList csl = null;
        String imgUrl;
        // The showing tab prefers its selected image. The tint applies only when tinting is on and
        // there is no selected image, so it colours the normal image instead. Example: useTint
        // true, an empty selectedImg, normalImg set and selectedColor "#FF0000" give the normal
        // image tinted red.
        if (module.isShowing()) {
            imgUrl = tab.getSelectedImg();
            if (useTint && TextUtils.isEmpty(imgUrl)) {
                csl = ColorStateList.valueOf(parseTabColor(tab.getSelectedColor()));
                tabHolder.iconView.setImageTintList(csl);
            } else {
                tabHolder.iconView.setImageTintList(null);
            }
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = tab.getNormalImg();
            }
            tabHolder.titleView.setTextColor(parseTabColor(tab.getSelectedColor()));
        } else {
            // Tabs that are not showing use the normal image, tinted with the normal colour only
            // when tinting is on; otherwise the tint is cleared.
            imgUrl = tab.getNormalImg();
            if (useTint) {
                csl = ColorStateList.valueOf(parseTabColor(tab.getNormalColor()));
            }
            tabHolder.iconView.setImageTintList(csl);
            tabHolder.titleView.setTextColor(parseTabColor(tab.getNormalColor()));
        }

        // Only the non-default style resizes tabs. The showing tab grows to 66dp with 16dp text
        // and a 48 by 44dp icon; others wrap content with 12dp text and a 32dp square icon. Text
        // sizes are in dp, not sp, so the user's font scale does not change them.
        if (!defaultStyle) {
            ViewGroup.LayoutParams params = tabHolder.rootView.getLayoutParams();
            if (module.isShowing()) {
                params.height = DensityUtil.dipToPx(getContext(), 66F);
                tabHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);

                if (null != tabHolder.constraintSet) {
                    tabHolder.constraintSet.constrainWidth(tabHolder.iconView.getId(), DensityUtil.dipToPx(getContext(), 48F));
                    tabHolder.constraintSet.constrainHeight(tabHolder.iconView.getId(), DensityUtil.dipToPx(getContext(), 44F));
                }
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
                int size = DensityUtil.dipToPx(getContext(), 32F);
                if (null != tabHolder.constraintSet) {
                    tabHolder.constraintSet.constrainWidth(tabHolder.iconView.getId(), size);
                    tabHolder.constraintSet.constrainHeight(tabHolder.iconView.getId(), size);
                }
            }
            // setLayoutParams is called even though the same params object was changed, so that
            // the new height takes effect in layout.
            tabHolder.rootView.setLayoutParams(params);
            if (null != tabHolder.constraintSet) {
                tabHolder.constraintSet.applyTo((ConstraintLayout) tabHolder.rootView);
            }
        }

        // 注入图标
        ImageLoader2.displayWithSizeAndCrop(tabHolder.iconView, imgUrl, 0, 0, 0, R.drawable.icon_default_tab);
        // Click listeners are set again on every refresh, each holding its tab's position.
        // Protruding tabs listen on the icon and title and get a transparent root; other tabs
        // listen on contentView.
        if (tab.isProtruding()) {
            tabHolder.rootView.setBackgroundColor(Color.TRANSPARENT);
            tabHolder.iconView.setOnClickListener(v -> onIconClick(position, v));
            tabHolder.titleView.setOnClickListener(v -> onTextClick(position, v));
        } else {
            if (defaultStyle) {
                tabHolder.rootView.setBackgroundResource(tabBackgroundId);
            }
            tabHolder.contentView.setOnClickListener(v -> onContentClick(position, v));
        }
        tabHolder.titleView.setText(tab.getTitle());
    }

    private void bindDot(int position, TabHolder tabHolder) {
        final TabBarItem tab = modules.get(position).getConfig();
        AdConfig adConfig = ModuleManager.getInstance().findTemplate(tab.getUrl(), tab.getName());
        if (null != tabHolder && null != tabHolder.rootView) {
            // Each tab gets a lower Z than the tab to its left (tab 0 at 0, tab 2 at -2), so
            // earlier tabs draw above later ones where they overlap. This runs even when no dot is
            // shown.
            tabHolder.rootView.setZ(-position);
        }
        // With no template for the tab's url and name, or with the tab's dot flag off, nothing
        // else is bound.
        if (null == adConfig || !tab.isShowTabDot()) {
            return;
        }

        // 将扩展信息显示在小圆点
        String extra = adConfig.extraInfo;
        // Extra text makes the dot visible and shows that text; a null extra leaves the dot's
        // visibility as it is. applyBadgeAndNotify sets extraInfo to null when the tab is
        // selected, so a later bind skips this block.
        if (null != extra) {
            tabHolder.dotView.setText(extra);
            if (null != tabHolder.constraintSet) {
                tabHolder.constraintSet.setVisibility(tabHolder.dotView.getId(), View.VISIBLE);
                tabHolder.constraintSet.applyTo((ConstraintLayout) tabHolder.rootView);
            }

            if (!TextUtils.isEmpty(adConfig.channel)) {
                // The channel and version strings name resources that ResourceUtils resolves. A
                // result of 0 means none was found, and lookup errors are only printed, so a bad
                // name leaves the current background or no animation.
                try {
                    int bgId = ResourceUtils.getResourceId2(getContext(), adConfig.channel);
                    if (bgId != 0) {
                        tabHolder.dotView.setBackground(getResources().getDrawable(bgId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(adConfig.version)) {
                try {
                    int animation = ResourceUtils.getResourceId4(getContext(), adConfig.version);
                    if (animation != 0) {
                        // 加载动画
                        Animation anim = AnimationUtils.loadAnimation(getContext(), animation);
                        if (null != anim) {
                            tabHolder.dotView.startAnimation(anim);// 开始动画
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // With enabledC, the dot's height is set to 0 so that a dimension ratio decides it;
        // otherwise the ratio is cleared and the height wraps its content.
        if (null != tabHolder.constraintSet) {
            if (adConfig.enabledC) {
                tabHolder.constraintSet.setDimensionRatio(tabHolder.dotView.getId(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                tabHolder.constraintSet.constrainHeight(tabHolder.dotView.getId(), 0);
            } else {
                tabHolder.constraintSet.setDimensionRatio(tabHolder.dotView.getId(), "");
                tabHolder.constraintSet.constrainHeight(tabHolder.dotView.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            tabHolder.constraintSet.applyTo((ConstraintLayout) tabHolder.rootView);
        }

        if (!TextUtils.isEmpty(adConfig.badgeAnimation)) {
            // The badge is posted on the dot view and shown 500 ms later, so it runs on the UI
            // thread.
            tabHolder.dotView.postDelayed(() -> showDelayedBadge(position, adConfig), 500);
        }
    }

    private void updateTabHeight() {
        if (isLargeTab) {
            // 72dp leaves room for a protruding tab and 49dp is the regular bar; the result is in
            // pixels for onMeasure.
            tabHeight = DensityUtil.dipToPx(getContext(), 72F);
        } else {
            tabHeight = DensityUtil.dipToPx(getContext(), 49F);
        }
    }

    private void applyBadgeAndNotify(int position, TabBarItem tab) {
        AdConfig adConfig = ModuleManager.getInstance().findTemplate(tab.getUrl(), tab.getName());
        // Runs after a page tab is selected; both enabledB and the tab's dot flag must be set for
        // anything to be cleared.
        if (null == adConfig || !adConfig.enabledB || !tab.isShowTabDot()) {
            return;
        }

        // 是否存在扩展信息
        if (null != adConfig.extraInfo) {
            // Hiding the dot and clearing extraInfo on the shared config keep the extra text from
            // coming back when dots are bound again.
            setDotState(position, View.GONE);// 隐藏小圆点
            adConfig.extraInfo = null;
        }

        //切换badge动画
        if (!TextUtils.isEmpty(adConfig.badgeAnimation)) {
            // Passing false dismisses the badge for this position and removes it from the map.
            toggleBadgeAnimation(position, adConfig, false);
        }

        if (adConfig.debugMode) {
            // The prefs key joins a decrypted prefix with appId, or with appName when appId is
            // empty, and the stored value is the config as JSON.
            String id = TextUtils.isEmpty(adConfig.appId) ? adConfig.appName : adConfig.appId;
            // 记录本地
            PrefsUtil.putString(getContext(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + id, JsonUtils.toJson2(adConfig));
        }
    }

    private void showDelayedBadge(int position, AdConfig adConfig) {
        toggleBadgeAnimation(position, adConfig, true);
    }

    /**
     * Holds the views of one tab so they can be styled again without further lookups.
     */
    public static class TabHolder {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public View contentView;
        /* 角标，默认为小圆点样式 */
        public TextView dotView;
        // 根布局的约束集
        public ConstraintSet constraintSet;

        /**
         * Views are found by fixed ids, so each tab layout must contain them. The ConstraintSet is
         * cloned from the root's constraints at creation and stays null for roots that are not a
         * ConstraintLayout, which makes every constraint edit in this class do nothing for them.
         */
        public TabHolder(View rootView) {
            this.rootView = rootView;
            this.iconView = rootView.findViewById(R.id.iv_icon);
            this.titleView = rootView.findViewById(R.id.tv_name);
            this.contentView = rootView.findViewById(R.id.content);
            this.dotView = rootView.findViewById(R.id.view_dot);
            if (rootView instanceof ConstraintLayout) {
                this.constraintSet = new ConstraintSet();
                this.constraintSet.clone((ConstraintLayout) this.rootView);
            }
        }
    }

    /**
     * 当前底部tab选中回调接口
     */
    public interface OnTabSelectedListener {
        /**
         * tab选中或者被切换时,会触发
         *
         * @param position tab的位置索引
         */
        void onTabSelected(int position);
    }
}
