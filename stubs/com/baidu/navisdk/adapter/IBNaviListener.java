package com.baidu.navisdk.adapter;

/**
 * Stand-in for Baidu car-navigation SDK's IBNaviListener: told when guidance ends.
 */
public interface IBNaviListener {

    void onNaviGuideEnd();

    /** Day or night look of the guidance page. */
    enum DayNightMode {
        DAY
    }
}
