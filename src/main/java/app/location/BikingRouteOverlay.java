/*
 * Turns one cycling route into map overlay options: markers for step entrances, the last step's
 * exit, the start and the end, plus one polyline per step. setRouteLine must be called before
 * overlay options are requested, because without a route getOverlayOptions returns null. Marker
 * clicks read the step index stored in each entrance marker's extra Bundle and pass it to
 * selectStep.
 */
package app.location;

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
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.ArrayList;
import java.util.List;

import app.ui3.BaiduMapOverlayManager;

public class BikingRouteOverlay extends BaiduMapOverlayManager {

    private BikingRouteLine routeLine = null;

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Looks for the clicked marker among the overlays held by the base manager and, if it carries
     * extra info, reads the stored step index from it. Returns true for every click, so each click
     * is reported as handled.
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        for (Overlay mMarker : overlays) {
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                if (marker.getExtraInfo() != null) {
                    int index = marker.getExtraInfo().getInt(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    selectStep(index);
                }
            }
        }
        return true;
    }

    /**
     * Needs a route to be set and i to be a valid step index, because get(i) is called directly.
     * Returns false in every case.
     */
    public boolean selectStep(int i) {
        if (routeLine.getAllStep() != null && routeLine.getAllStep().get(i) != null) {
            StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
            StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }


    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;

    }

    /**
     * Returning null makes getOverlayOptions fall back to an asset icon for the start marker;
     * getEndIcon plays the same role for the end marker.
     */
    public BitmapDescriptor getStartIcon() {
        return null;
    }

    public BitmapDescriptor getEndIcon() {
        return null;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (routeLine == null) {
            return null;
        }
        List<OverlayOptions> overlayOptionList = new ArrayList<>();
        // 进站
        if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
            for (BikingRouteLine.BikingStep step : routeLine.getAllStep()) {
                Bundle extra = new Bundle();
                // This key must match the one read in onMarkerClick, since that is how a clicked
                // marker is mapped back to its step.
                extra.putInt(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), routeLine.getAllStep().indexOf(step));
                if (step.getEntrance() != null) {
                    // Markers sit at z-index 10, above the polylines at 0, and are rotated by 360
                    // minus the step direction.
                    overlayOptionList.add(new MarkerOptions().position(step.getEntrance().getLocation()).rotate(360 - step.getDirection()).zIndex(10).anchor(0.5f, 0.5f).extraInfo(extra).icon(BitmapDescriptorFactory

                            .fromAssetWithDpi(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ));
                }
                // Only the last step gets an exit marker; exits of earlier steps are not drawn.
                if (routeLine.getAllStep().indexOf(step) == routeLine.getAllStep().size() - 1 && step.getExit() != null) {
                    overlayOptionList.add(new MarkerOptions().position(step.getExit().getLocation()).anchor(0.5f, 0.5f).zIndex(10).icon(BitmapDescriptorFactory.fromAssetWithDpi(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))));
                }
            }
        }


        if (routeLine.getStarting() != null) {
            overlayOptionList.add(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(getStartIcon() != null ?
                    getStartIcon() : BitmapDescriptorFactory.fromAssetWithDpi(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))).zIndex(10));

        }
        if (routeLine.getTerminal() != null) {
            overlayOptionList.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(
                    (getEndIcon() != null) ?
                            getEndIcon() : BitmapDescriptorFactory.fromAssetWithDpi(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))).zIndex(10));
        }
        // Each polyline starts with the last waypoint of the previous step so segments join: steps
        // with points [a1,a2] and [b1,b2] give lines [a1,a2] and [a2,b1,b2]. A step with a null
        // point list is skipped and leaves this point unchanged.
        LatLng preStepPoint = null;
        if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
            for (BikingRouteLine.BikingStep step : routeLine.getAllStep()) {
                List<LatLng> pointList = step.getWayPoints();
                if (pointList != null) {
                    List<LatLng> points = new ArrayList<>();
                    if (preStepPoint != null) {
                        points.add(preStepPoint);
                    }
                    points.addAll(pointList);
                    // A line color of 0 from getLineColor selects the default blue with alpha 178.
                    overlayOptionList.add(new PolylineOptions().points(points).width(10).color(getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255)).zIndex(0));

                    preStepPoint = pointList.get(pointList.size() - 1);

                }
            }
        }
        return overlayOptionList;
    }

    public void setRouteLine(BikingRouteLine route) {
        this.routeLine = route;
    }


    /**
     * 0 means no custom color, and getOverlayOptions then uses its own default.
     */
    public int getLineColor() {
        return 0;
    }


}
