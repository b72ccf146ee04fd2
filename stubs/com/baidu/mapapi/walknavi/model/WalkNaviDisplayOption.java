package com.baidu.mapapi.walknavi.model;

/**
 * Stand-in for Baidu walk-navigation SDK's WalkNaviDisplayOption: display switches of the guidance page.
 */
public class WalkNaviDisplayOption {

    private boolean imageToAr;
    private boolean calorieLayoutEnable;
    private boolean locationImage;

    public WalkNaviDisplayOption showImageToAr_2(boolean show) {
        this.imageToAr = show;
        return this;
    }

    public WalkNaviDisplayOption showCalorieLayoutEnable_2(boolean show) {
        this.calorieLayoutEnable = show;
        return this;
    }

    public WalkNaviDisplayOption showLocationImage_2(boolean show) {
        this.locationImage = show;
        return this;
    }
}
