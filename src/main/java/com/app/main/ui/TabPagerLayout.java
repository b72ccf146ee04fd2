/*
 * Wraps an inflated bottom tab bar and forwards page selection, listener and lookup calls to it.
 * Tab data comes from the shared ModuleManager instance, and setup must run after construction
 * before any lookup by position, name or URL has tabs to find. When there are at most one module
 * the tab bar is hidden and the fragment container loses its padding.
 */
package com.app.main.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zalsaria.lobe.TabBarItem;
import com.meltafen.ipucen.BottomTabLayout;
import navigate.gnskchdt.gaonengdrive.R;
import com.alvania.core.AppModule;

import java.util.List;

import app.util.ModuleManager;

public class TabPagerLayout extends RelativeLayout {
    /**
     * Shared module source obtained from the singleton in the constructor.
     */
    private final ModuleManager tabManager;
    private final BottomTabLayout bottomTabView;

    public TabPagerLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout getBottomTabView() {
        return bottomTabView;
    }

    public int getCurPageIndex() {
        return bottomTabView.getCurPageIndex();
    }

    public BottomTabLayout.OnTabSelectedListener getOnTabSelectedListener() {
        return bottomTabView.getOnTabSelectedListener();
    }

    public int getPageSize() {
        return bottomTabView.getTabSize();
    }

    public void setCurPage(int curItem) {
        bottomTabView.setCurPosition(curItem);
    }

    public void setOnTabSelectedListener(BottomTabLayout.OnTabSelectedListener onTabSelectedListener) {
        bottomTabView.setOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Returns the first tab whose configured URL ends with the given text, for example a tab URL
     * ending in "/home" matches "home"; an empty argument or no match gives -1.
     */
    public int findPositionByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        int size = getPageSize();
        for (int i = 0; i < size; i++) {
            TabBarItem item = getTabAt(i).getConfig();
            // Tabs with no URL are skipped instead of being compared.
            if (!TextUtils.isEmpty(item.getUrl())) {
                if (item.getUrl().endsWith(url)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public AppModule getTabAt(int position) {
        return bottomTabView.getModule(position);
    }

    /**
     * Uses the position stored in the module's config rather than its place in the bar, and gives
     * -1 when the name is unknown or the module has no config.
     */
    public int getTabPositionByName(String name) {
        AppModule moduleInfo = bottomTabView.findModuleByName(name);
        int index = -1;
        if (moduleInfo != null && moduleInfo.getConfig() != null) {
            index = moduleInfo.getConfig().getTmpPos();
        }
        return index;
    }

    public AppModule getTabByName(String name) {
        return bottomTabView.findModuleByName(name);
    }

    public void setup(Context context) {
        tabManager.initModules(context);
        List<AppModule> list = tabManager.getModules();
        // With no module list or a single module there is nothing to switch between, so the bar is
        // hidden; the data is still handed to it below.
        if (list == null || list.size() <= 1) {
            bottomTabView.setVisibility(GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }

        bottomTabView.setData(tabManager.getModules());
    }

    public TabPagerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so the layout is always inflated into this view and
     * the tab bar field is set before any method can use it.
     */
    public TabPagerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        tabManager=ModuleManager.getInstance();
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        bottomTabView = findViewById(R.id.bottom_tab_view);
    }
}
