/*
 * Shows seven mark images as pages of a horizontal ViewPager2, with a matching row of seven tabs.
 * loadData adds the tabs and fills the adapter. setListeners links the tabs and pages both ways,
 * so choosing a tab scrolls to its page and swiping to a page selects its tab. Tab i and page i
 * must correspond, so the title and icon lists have to keep the same length and order.
 */
package com.alvania.ui.page;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.common.ImageAdapter;
import com.welmevex.home.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import cipher.StringDecoder;

public class LawMarkFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ImageAdapter markAdapter;

    /**
     * Factory that attaches an empty argument bundle to a new fragment.
     */
    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        Fragment tabFragment = new LawMarkFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_law_mark;
    }

    @Override
    public void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager2) findViewById(R.id.vp2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The adapter starts empty; loadData supplies the icon list.
        markAdapter = new ImageAdapter(getActivity(),null);
        viewPager.setAdapter(markAdapter);
    }

    /**
     * Seven decoded titles, each matching the icon at the same index in getMarkIcons.
     */
    private List<String> getTabTitles() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tabTitles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tabTitles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tabTitles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tabTitles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tabTitles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tabTitles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tabTitles;
    }

    private List<Integer> getMarkIcons() {
        List<Integer> markIcons = new ArrayList<>();
        markIcons.add(R.mipmap.ic_mark_1);
        markIcons.add(R.mipmap.ic_mark_2);
        markIcons.add(R.mipmap.ic_mark_3);
        markIcons.add(R.mipmap.ic_mark_4);
        markIcons.add(R.mipmap.ic_mark_5);
        markIcons.add(R.mipmap.ic_mark_6);
        markIcons.add(R.mipmap.ic_mark_7);
        return markIcons;
    }

    @Override
    public void loadData() {
        List<String> tabTitles = getTabTitles();
        for (int i = 0; i < tabTitles.size(); i++) {
            String tabTitle = tabTitles.get(i);
            TabLayout.Tab tab = tabLayout.newTab().setText(tabTitle);
            // Each tab goes in at its list index, and only the first is selected as it is added,
            // so tab 0 is active from the start.
            tabLayout.addTab(tab, i, i == 0);
        }
        List<Integer> markIcons = getMarkIcons();
        markAdapter.setItems(markIcons,true);
    }

    @Override
    public void setListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab i scrolls the pager to page i with animation; unselect and
                // reselect are ignored.
                int position = tab.getPosition();
                getViewPager(LawMarkFragment.this).setCurrentItem(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swiping to page i selects tab i, which in turn reaches onTabSelected above.
                TabLayout.Tab tabAt = getTabLayout(LawMarkFragment.this).getTabAt(position);
                getTabLayout(LawMarkFragment.this).selectTab(tabAt);
            }
        });
    }

    /**
     * Static accessors that the anonymous listeners use to reach the fragment's views.
     */
    public static TabLayout getTabLayout(LawMarkFragment fragment) {
        return fragment.tabLayout;
    }

    public static ViewPager2 getViewPager(LawMarkFragment fragment) {
        return fragment.viewPager;
    }
}
