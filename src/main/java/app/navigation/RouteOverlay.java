/*
 * Turns one Baidu driving route into map overlay options and handles taps on them. setRoute must
 * run before the base manager asks for getOverlayOptions. That method builds a marker at each step
 * entrance, one at the last step's exit, start and end markers, and one polyline through every
 * step's waypoints, textured by traffic data when present. A marker tap reads an int from the
 * marker's extra bundle and passes it to onStepSelected as a step index. A polyline tap sets or
 * clears focus on the route line. Subclasses can override the start and end icons, the route
 * colour and the traffic textures.
 */
package app.navigation;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

import app.ui3.BaiduMapOverlayManager;

import decoder.StringDecoder;

/**
 * 用于显示一条驾车路线的Overlay
 */
public class RouteOverlay extends BaiduMapOverlayManager {
    /**
     * Null until setRoute is called; getOverlayOptions returns null while it stays null.
     */
    private DrivingRouteLine route = null;
    /**
     * Holds the last value passed to setFocused.
     */
    public boolean focused = false;

    /**
     * 构造函数
     */
    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers held in this overlay's list are handled, and a matching marker without
        // extra info is ignored; the method returns true in every case, so the tap is always
        // reported as consumed.
        for (Overlay mMarker : overlays) {
            if (mMarker instanceof Marker) {
                if (((Marker) mMarker).equals(marker)) {
                    if (marker.getExtraInfo()!=null){
                        onStepSelected(marker.getExtraInfo().getInt(StringDecoder.decode(new byte[0], new byte[0])));
                    }
                }
            }
        }
        return true;
    }
    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // True only when the tapped polyline is one of this overlay's own; a tap on any other
        // polyline clears the focus.
        boolean focused=false;
        for (Overlay mPolyline:overlays) {
            if (mPolyline instanceof Polyline) {
                if (((Polyline) mPolyline).equals(polyline)){
                    focused=true;
                    break;
                }
            }
        }
        setFocused(focused);
        return true;
    }

    /**
     * 覆写此方法以改变默认点击图层的行为
     *
     * @param index 被点击的step在DrivingRouteLine.getAllStep()中的索引
     */
    public boolean onStepSelected(int index) {
        // setRoute must have run, and the index must lie inside getAllStep(), or List.get throws;
        // the method returns false for every index.
        if (route.getAllStep() != null && route.getAllStep().get(index) != null) {
            StringDecoder.decode(new byte[0], new byte[0]);
            StringDecoder.decode(new byte[0], new byte[0]);
        }
        return false;
    }

    /**
     * 设置驾车路线数据
     *
     * @param routeLine 路线数据
     */
    public void setRoute(DrivingRouteLine routeLine) {
        this.route = routeLine;
    }

    /**
     * 覆写此方法以改变起点Marker图标
     *
     */
    public BitmapDescriptor getStartingIcon() {
        // Returning null makes getOverlayOptions fall back to its default asset icon;
        // getTerminalIcon works the same way.
        return null;
    }

    /**
     * 覆写此方法以改变终点Marker图标
     *
     */
    public BitmapDescriptor getTerminalIcon() {
        return null;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (route == null) {
            return null;
        }
        List<OverlayOptions> overlayOptionses = new ArrayList<>();

        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            OverlayOptions startIcon;
            for (DrivingRouteLine.DrivingStep step : route.getAllStep()) {
                Bundle b = new Bundle();
                // The bundle stored on each step marker holds that step's position in the step
                // list.
                b.putInt(StringDecoder.decode(new byte[0], new byte[0]), route.getAllStep().indexOf(step));
                if (step.getEntrance() != null) {
                    // The marker is centred on the step entrance and rotated by 360 minus the step
                    // direction, so a direction of 90 gives a rotation of 270; zIndex 10 keeps
                    // markers above the polyline, which sits at zIndex 0.
                    startIcon = new MarkerOptions().position(step.getEntrance().getLocation()).anchor(0.5f, 0.5f).zIndex(10).rotate((360 - step.getDirection())).extraInfo(b).
                            icon(BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[0], new byte[0])));
                    overlayOptionses.add(startIcon);
                }
                // Only the final step also gets a marker at its exit, which closes the chain of
                // direction markers.
                if (route.getAllStep().indexOf(step) == route.getAllStep().size() - 1) {
                    if (step.getExit() != null) {
                        startIcon = new MarkerOptions().position(step.getExit().getLocation()).anchor(0.5f, 0.5f).zIndex(10).
                                icon(BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[0], new byte[0])));
                        overlayOptionses.add(startIcon);
                    }
                }
            }

        }
        if (route.getStarting() != null) {
            // An overriding icon takes precedence; otherwise a default asset icon is used.
            OverlayOptions startIcon = new MarkerOptions().position(route.getStarting().getLocation())
                    .icon(getStartingIcon() != null ? getStartingIcon() : BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[0], new byte[0]))).zIndex(10);
            overlayOptionses.add(startIcon);
        }
        if (route.getTerminal() != null) {
            OverlayOptions terminalIcon = new MarkerOptions().position(route.getTerminal().getLocation())
                    .icon(getTerminalIcon() != null ? getTerminalIcon() : BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[0], new byte[0]))).zIndex(10);
            overlayOptionses.add(terminalIcon);
        }
        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            List<DrivingRouteLine.DrivingStep> steps = route.getAllStep();
            int size = steps.size();
            List<LatLng> allLatLng = new ArrayList<>();
            List<Integer> themeIndexesOfStep = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Every step except the last contributes all of its waypoints but the final one,
                // and the last step contributes all of them; for steps of 3, 4 and 5 points the
                // polyline gets 2 + 3 + 5 = 10 points.
                if (i == size - 1) {
                    allLatLng.addAll(steps.get(i).getWayPoints());
                } else {
                    allLatLng.addAll(steps.get(i).getWayPoints().subList(0, steps.get(i).getWayPoints().size() - 1));
                }
                int stepPointCount = steps.get(i).getWayPoints().size();
                // The traffic values of all steps are appended in order into one list, which
                // becomes the polyline's texture indexes; a step with no traffic list adds
                // nothing.
                if (steps.get(i).getTrafficList() != null && steps.get(i).getTrafficList().length > 0) {
                    for (int j = 0; j < steps.get(i).getTrafficList().length; j++) {
                        themeIndexesOfStep.add(steps.get(i).getTrafficList()[j]);
                    }
                }
            }

            // Any traffic data switches the line to dotted mode with the custom texture list; with
            // none, it is drawn as a plain coloured line.
            boolean showTextures = themeIndexesOfStep.size() > 0;

            OverlayOptions polylineOptions = new PolylineOptions().points(allLatLng).textureIndex(themeIndexesOfStep).width(7).
                    dottedLine(showTextures).focus(true).color(getRouteColor() != 0 ? getRouteColor() : Color.argb(178, 0, 78, 255)).zIndex(0);
            if (showTextures) {
                ((PolylineOptions) polylineOptions).customTextureList(getTrafficTextures());
            }
            overlayOptionses.add(polylineOptions);
        }
        return overlayOptionses;
    }

    public void setFocused(boolean focus) {
        this.focused = focus;
        // Only the first Polyline in the list is changed; getOverlayOptions builds just one.
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) {
                ((Polyline) overlay).setFocus(focus);
                break;
            }
        }
    }

    public int getRouteColor() {
        // Returning 0 means "use the default colour"; a subclass returns its own colour to
        // override it.
        return 0;
    }

    /**
     * 路况纹理图
     *
     */
    public List<BitmapDescriptor> getTrafficTextures() {
        // Five asset textures in a fixed order, handed to the polyline whenever traffic data
        // exists.
        List<BitmapDescriptor> textures = new ArrayList<>();
        textures.add(BitmapDescriptorFactory.fromAsset(StringDecoder.decode(new byte[0], new byte[0])));
        textures.add(BitmapDescriptorFactory.fromAsset(StringDecoder.decode(new byte[0], new byte[0])));
        textures.add(BitmapDescriptorFactory.fromAsset(StringDecoder.decode(new byte[0], new byte[0])));
        textures.add(BitmapDescriptorFactory.fromAsset(StringDecoder.decode(new byte[0], new byte[0])));
        textures.add(BitmapDescriptorFactory.fromAsset(StringDecoder.decode(new byte[0], new byte[0])));
        return textures;
    }
}
