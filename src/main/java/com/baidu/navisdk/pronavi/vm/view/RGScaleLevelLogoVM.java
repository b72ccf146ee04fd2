/*
 * Keeps the scale-bar state for the route-guidance map and publishes it through a LiveData. The
 * mode-switch methods change the stored mode only when the new value differs from the current one.
 * The nearby-search variant also requires the route-guide state machine to be in the
 * "NearbySearch" state. updateScale reads the screen width, zoom level and meters-per-unit from
 * the map controller, then derives the bar's pixel length and label. Each change pushes the same
 * showModel instance through updateLiveData.
 */
package com.baidu.navisdk.pronavi.vm.view;

import androidx.lifecycle.MutableLiveData;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.pronavi.base.BaseViewModel;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.util.common.LogUtil2;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.map.ScaleLevelUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RGScaleLevelLogoVM extends BaseViewModel {

    /**
     * 当前展示的比例尺的数据
     */
    @NotNull
    private final RGScaleLevelLogoShowModel showModel;

    /**
     * 最终配置结果的liveData
     */
    @NotNull
    private final MutableLiveData<RGScaleLevelLogoShowModel> showModelLiveData;

    public RGScaleLevelLogoVM() {
        this.showModel = new RGScaleLevelLogoShowModel();
        this.showModelLiveData = new MutableLiveData<>();
    }

    private final void notifyDataChange() {
        updateLiveData(showModelLiveData, showModel);
    }

    /**
     * A repeated mode is ignored, so observers are not notified again for the same value.
     */
    public final void manualSwitchMode(int mode) {
        if (mode != showModel.getCurModel()) {
            showModel.setCurModel(mode);
            notifyDataChange();
        }
    }

    public final void nearbySearchSwitchMode(int mode) {
        if (RouteGuideFSM.getInstance().isEqualCurrentState("NearbySearch")) {
            if (mode != showModel.getCurModel()) {
                showModel.setCurModel(mode);
                notifyDataChange();
            }
        }
    }

    public final void updateScale() {
        int bgMapWidth = BNMapController.getInstance().getScreenWidth();
        int level = BNMapController.getInstance().getZoomLevel();
        double multiple = BNMapController.getInstance().getZoomUnitsInMeter();
        int dis = ScaleLevelUtils.getDistanceForLevel(level);

        if (LogUtil2.PRO_NAV.isEnabled()) {
            LogUtil2 logUtil2 = LogUtil2.PRO_NAV;
            logUtil2.e("RGScaleLevelLogoViewVM", "updateScale: updateScale dis= " + dis + " level: " +
                    level + " + " + multiple);
        }
        // 计算比例尺实际像素长度
        double e = dis / multiple;
        int scaleLen = (int) Math.ceil(e);
        // With a 300 px wide screen, 200 px exceeds 150, so level is incremented and the distance
        // is re-read. multiple is not re-read. The bounds are checked before the increment, so
        // level can end at 22. The loop stops once the bar fits in half the width or level leaves
        // 4..21.
        while (scaleLen > (bgMapWidth / 2) && level <= 21 && level >= 4) { // 比例尺超过地图界面的1/2，选择更小一级的级别来表示
            dis = ScaleLevelUtils.getDistanceForLevel(++level);
            e = dis / multiple;
            scaleLen = (int) Math.ceil(e);
        }
        showModel.setPxLen(scaleLen);
        // Integer division truncates kilometers, so 2500 becomes "2" plus the kilometer string,
        // while 999 stays "999" plus the meter string.
        showModel.setScale(dis >= 1000 ? dis / 1000 +
                JarUtils.getResources().getString(R.string.nsdk_string_rg_kilometer) :
                dis + JarUtils.getResources().getString(R.string.nsdk_string_rg_meter));
        notifyDataChange();
    }

    public static final class RGScaleLevelLogoShowModel {

        /**
         * -1 marks a value not yet set, before any mode switch or updateScale.
         */
        private int curModel = -1;
        private int pxLen = -1;
        @Nullable
        private String scale;
        @Nullable
        private String scaleUnit;

        public RGScaleLevelLogoShowModel() {
        }

        public final int getCurModel() {
            return curModel;
        }

        public final void setCurModel(int i) {
            curModel = i;
        }

        public final void setScale(@Nullable String str) {
            scale = str;
        }

        public final void setPxLen(int i) {
            pxLen = i;
        }

        @Override
        @NotNull
        public String toString() {
            return "RGScaleLevelLogoShowModel(curModel=" + curModel + ", pxLen=" + pxLen + ", scale=" + scale + ", scaleUnit=" + scaleUnit + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
