/*
 * Turns a mass-transit route line into map overlay options. These are a numbered marker at the
 * start of each drawn step, a marker at the end of the last drawn step, a polyline per step
 * colored by whether it is walking, and start and terminal markers. Steps arrive grouped in lists.
 * Sequential mode draws only the first step of each group and numbers the groups, while the
 * default mode flattens every step and numbers them in order. getOverlayOptions returns null until
 * setRoute supplies a route. Subclasses can override the start icon, end icon and line color
 * hooks.
 */
package app.map;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecoder;
import app.ui3.BaiduMapOverlayManager;

public class RouteOverlay extends BaiduMapOverlayManager {

    /**
     * Null until setRoute is called, and getOverlayOptions returns null while it stays null.
     */
    private MassTransitRouteLine route;
    /**
     * Picks between drawing one step per group and drawing every step. It is false by default.
     */
    private boolean sequential;

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置路线数据
     *
     * @param line
     */
    public void setRoute(MassTransitRouteLine line) {
        this.route = line;
    }

    public void setSequential(boolean sequential) {
        this.sequential = sequential;
    }

    /**
     * 覆写此方法以改变默认起点图标
     *
     * @return 起点图标
     */
    public BitmapDescriptor getStartIcon() {
        // Returning null makes getOverlayOptions fall back to a bundled asset icon for the start
        // marker.
        return null;
    }

    /**
     * Returning null makes getOverlayOptions fall back to a bundled asset icon for the end marker.
     */
    public BitmapDescriptor getEndIcon() {
        return null;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        if (route == null) {
            return null;
        }
        List<OverlayOptions> overlayList = new ArrayList<OverlayOptions>();
        // The outer list holds groups, and each inner list holds the steps of one group.
        List<List<MassTransitRouteLine.TransitStep>> stepList = route.getNewSteps();

        if (sequential) {
            for (int i = 0; i < stepList.size(); i++) {
                // Only the first step of each group is drawn in this mode, so every group must
                // hold at least one step.
                MassTransitRouteLine.TransitStep transitStep = stepList.get(i).get(0);

                Bundle bundle = new Bundle();
                // Group numbers start at 1 and are stored in the marker's extra info under a
                // decoded key.
                bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i + 1);

                if (transitStep.getStartLocation() != null) {
                    overlayList.add(new MarkerOptions().position(transitStep.getStartLocation())
                            .anchor(0.5f, 0.5f)
                            .zIndex(10)
                            .extraInfo(bundle)
                            .icon(getStepIcon(transitStep)));
                }
                // Only the last group gets an end marker, so the route has a single closing point.
                // For example, with 3 groups it is added when i is 2.
                if (i == stepList.size() - 1 && transitStep.getEndLocation() != null) {

                    overlayList.add(new MarkerOptions().position(transitStep.getEndLocation())
                            .anchor(0.5f, 0.5f)
                            .zIndex(10)
                            .icon(getStepIcon(transitStep)));
                }
            }
            // Polylines are added in a second pass after all markers. zIndex 0 keeps them below
            // the markers at zIndex 10.
            for (int i = 0; i < stepList.size(); i++) {
                //添加路线
                MassTransitRouteLine.TransitStep transitStep = stepList.get(i).get(0);
                // Non-walking steps use translucent blue and walking steps use translucent green.
                // A non-zero custom color replaces both.
                int color = transitStep.getVehileType() != MassTransitRouteLine.TransitStep.StepVehicleInfoType
                        .ESTEP_WALK ? (getCustomColor() != 0 ? getCustomColor() : Color.argb(178, 0, 78, 255)) : (getCustomColor() != 0 ?
                        getCustomColor() : Color.argb(178, 88, 208, 0));
                if (transitStep.getWayPoints() != null) {
                    overlayList.add(new PolylineOptions().points(transitStep.getWayPoints())
                            .width(10).color(color).zIndex(0));
                }
            }

        } else {
            int stepIndex = 1;
            // The total is needed up front so the loop can recognise the last flattened step when
            // it reaches it.
            int allStepSize = 0;//路线步骤总数

            //计算路线步骤总数
            for (int i = 0; i < stepList.size(); i++) {
                allStepSize += stepList.get(i).size();
            }

            for (int i = 0; i < stepList.size(); i++) {
                for (int j = 0; j < stepList.get(i).size(); j++) {
                    MassTransitRouteLine.TransitStep transitStep = stepList.get(i).get(j);

                    Bundle bundle = new Bundle();
                    bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), stepIndex);
                    //添加路线起点/终点
                    if (transitStep.getStartLocation() != null) {
                        overlayList.add(new MarkerOptions().position(transitStep.getStartLocation())
                                .anchor(0.5f, 0.5f)
                                .zIndex(10)
                                .extraInfo(bundle)
                                .icon(getStepIcon(transitStep)));
                    }

                    // Example: groups of sizes 2, 1 and 3 give allStepSize 6, so the end marker
                    // lands on stepIndex 6, the third step of the last group.
                    if (stepIndex == allStepSize && transitStep.getEndLocation() != null) {
                        overlayList.add(new MarkerOptions().position(transitStep.getEndLocation())
                                .anchor(0.5f, 0.5f)
                                .zIndex(10)
                                .icon(getStepIcon(transitStep)));
                    }
                    // The counter runs across groups rather than within them, so numbering goes
                    // from 1 to allStepSize without restarting.
                    stepIndex++;
                }
            }

            for (int i = 0; i < stepList.size(); i++) {
                for (int j = 0; j < stepList.get(i).size(); j++) {
                    //添加路线
                    MassTransitRouteLine.TransitStep transitStep = stepList.get(i).get(j);
                    // Uses the same color rule as the sequential branch.
                    int color = transitStep.getVehileType() != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK ? (getCustomColor() != 0 ? getCustomColor() : Color.argb(178, 0, 78, 255)) : (getCustomColor() != 0 ? getCustomColor() : Color.argb(178, 88, 208, 0));
                    if (transitStep.getWayPoints() != null) {
                        overlayList.add(new PolylineOptions().points(transitStep.getWayPoints())
                                .width(10).color(color).zIndex(0));
                    }
                }

            }
        }

        // 添加起点
        if (route.getStarting() != null && route.getStarting().getLocation() != null) {
            // The route's own start and terminal markers are added after all step overlays. Each
            // uses the overridable icon when it is non-null and a bundled asset icon otherwise.
            overlayList.add(new MarkerOptions()
                    .position(route.getStarting().getLocation())
                    .icon(getStartIcon() != null ? getStartIcon() : BitmapDescriptorFactory
                            .fromAssetWithDpi(StringDecoder.decode(new byte[]{}, new byte[]{}))).zIndex(10));
        }
        if (route.getTerminal() != null && route.getTerminal().getLocation() != null) {
            overlayList.add(new MarkerOptions()
                    .position(route.getTerminal().getLocation())
                    .icon(getEndIcon() != null ? getEndIcon() : BitmapDescriptorFactory
                            .fromAssetWithDpi(StringDecoder.decode(new byte[]{}, new byte[]{}))).zIndex(10));
        }
        // The list can be empty when the route has no steps and no start or terminal location.
        return overlayList;
    }

    /**
     * 获取路线步骤对应交通方式的图标
     *
     * @param transitStep
     * @return
     */
    private BitmapDescriptor getStepIcon(MassTransitRouteLine.TransitStep transitStep) {
        // Bus, coach, plane and driving share one icon, while walk and train each have their own.
        // Any other type returns null, and that null is passed to the marker's icon.
        switch (transitStep.getVehileType()) {
            case ESTEP_WALK:
                return BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[]{}, new byte[]{}));
            case ESTEP_TRAIN:
                return BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[]{}, new byte[]{}));
            case ESTEP_BUS:
            case ESTEP_COACH:
            case ESTEP_PLANE:
            case ESTEP_DRIVING:
                return BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[]{}, new byte[]{}));
            default:
                return null;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false for every marker click and takes no action.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    /**
     * 覆写此方法设置自定义路线颜色
     *
     * @return 该值为0xAARRGGBB形式，如0x99ff0000，0x00全透明，0xff为不透明，返回0时使用默认颜色
     */
    public int getCustomColor() {
        return 0;
    }
}
