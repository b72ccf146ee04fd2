package com.baidu.navisdk.adapter;

/**
 * Stand-in for Baidu car-navigation SDK's IBNaviViewListener: clicks on the guidance page. The stand-in page has
 * no controls, so none of these is called.
 */
public interface IBNaviViewListener {

    void onMainInfoPanCLick();

    void onNaviTurnClick();

    void onFullViewButtonClick(boolean isFullView);

    void onFullViewWindowClick(boolean isFullWindow);

    void onNaviBackClick();

    void onBottomBarClick(Action action);

    void onNaviSettingClick();

    void onRefreshBtnClick();

    void onZoomLevelChange(int zoomLevel);

    void onMapClicked(double x, double y);

    void onMapMoved();

    void onFloatViewClicked();

    /** Bottom-bar actions. */
    enum Action {
    }
}
