package app.ui3;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于百度地图，用于管理地图上的各种覆盖物(Overlay)
 */
abstract public class BaiduMapOverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    /**
     * 百度地图对象
     */
    public BaiduMap baiduMap = null;
    /**
     * 覆盖物参数的列表
     */
    private List<OverlayOptions> mOverlayOptionList = null;
    /**
     * 在地图上添加，移除覆盖物时也需要对覆盖物列表进行操作
     */
    public List<Overlay> mOverlayList = null;

    /** The same list as mOverlayList, under the names the route overlays use. */
    public List<Overlay> overlays;
    public List<Overlay> overlayList;

    /**
     * 构造方法
     *
     * @param baiduMap 百度地图对象
     */
    public BaiduMapOverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        mOverlayOptionList = new ArrayList<>();

        if (mOverlayList == null) {
            mOverlayList = new ArrayList<>();
        }
        overlays = mOverlayList;
        overlayList = mOverlayList;
    }

    /**
     * 获得Marker覆盖物参数的列表，由子类实现
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 调整地图中心点和缩放倍数，使所有点都能显示在地图上
     */
    public void zoomToFitMarkers() {
        if (baiduMap == null) {
            return;
        }

        if (mOverlayList.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();//用于构造地图显示范围实例
            for (Overlay overlay : mOverlayList) {
                if (overlay instanceof Marker) {
                    Marker marker = (Marker) overlay;
                    builder.include(marker.getPosition());//被包含的点要在希望在当前地图状态中显示
                }
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));//设置地图显示的范围
        }
    }

    /**
     * 将Marker覆盖物添加到地图上
     */
    final public void addToMap() {
        if (baiduMap == null) {
            return;
        }

        removeFromMap();

        if (getOverlayOptions() != null) {
            mOverlayOptionList.addAll(getOverlayOptions());
        }

        for (OverlayOptions markerOptions : mOverlayOptionList) {
            Overlay overlay = baiduMap.addOverlay(markerOptions);
            mOverlayList.add(overlay);
        }
    }

    /**
     * 将所有Marker覆盖物从地图上删除
     */
    final public void removeFromMap() {
        if (baiduMap == null) {
            return;
        }

        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }

}
