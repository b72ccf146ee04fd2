/*
 * Draws a transit route on a Baidu map. getOverlayOptions turns the route set by setRouteLine into
 * markers and polylines, and onMarkerClick maps a tapped marker back to its step index. Each
 * step's entrance marker carries that index in a Bundle. The last step also gets an exit marker,
 * and the start and terminal get their own markers. Subclasses can override getStartIcon,
 * getEndIcon and getCustomColor; the defaults return null or 0, which selects the built-in asset
 * icons and colors.
 */
package map.route;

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
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.ArrayList;
import java.util.List;

import app.ui3.BaiduMapOverlayManager;

public class TransitRouteOverlay extends BaiduMapOverlayManager {
    /**
     * Stays null until setRouteLine is called; getOverlayOptions returns null in that state.
     */
    private TransitRouteLine routeLine = null;
    public TransitRouteOverlay(BaiduMap mBaiduMap) {
        super(mBaiduMap);
    }
    /**
     * Bus, subway and walking steps each map to an asset icon; any other step type gets null.
     */
    private BitmapDescriptor getStepIcon(TransitRouteLine.TransitStep step) {
        switch (step.getStepType()) {
            case BUSLINE:
                return BitmapDescriptorFactory.fromAssetWithDpi(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            case SUBWAY:
                return BitmapDescriptorFactory
                        .fromAssetWithDpi(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            case WAKLING:
                return BitmapDescriptorFactory
                        .fromAssetWithDpi(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            default:
                return null;
        }
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // overlayList here is the inherited field, not the local list built in getOverlayOptions.
        for (Overlay mMarker : overlayList) {
            if (mMarker instanceof Marker) {
                if (mMarker.equals(marker)) {
                    // Only entrance markers carry extra info, so taps on the exit, start or
                    // terminal markers reach no step.
                    if (marker.getExtraInfo() != null) {
                        onStepClicked(marker.getExtraInfo().getInt(
                                StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }
        }
        // Returns true for every marker, consuming the click even when no step matched.
        return true;
    }

    public boolean onStepClicked(int i) {
        if (routeLine.getAllStep() != null && routeLine.getAllStep().get(i) != null) {
            StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
            StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }
    public void setRouteLine(TransitRouteLine line) {
        this.routeLine = line;
    }
    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (routeLine == null) {
            return null;
        }
        List<OverlayOptions> overlayList = new ArrayList<OverlayOptions>();
        if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
            TransitRouteLine.TransitStep transitRouteStep;
            for (TransitRouteLine.TransitStep transitStep : routeLine.getAllStep()) {
                Bundle b = new Bundle();
                transitRouteStep = transitStep;
                // The stored index comes from indexOf, so a step equal to an earlier one gets that
                // earlier index.
                b.putInt(
                        StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        routeLine.getAllStep().indexOf(transitRouteStep));
                if (transitRouteStep.getEntrance() != null) {
                    // Anchor 0.5, 0.5 centers the icon on the entrance point; zIndex 10 keeps
                    // markers above the route lines drawn at 0.
                    overlayList.add(new MarkerOptions().position(transitRouteStep.getEntrance().getLocation()).anchor(0.5f, 0.5f).zIndex(10)
                            .extraInfo(b).icon(getStepIcon(transitStep)));
                }
                // Example: with three steps, only the step at index 2 equals size minus 1, so only
                // it gets an exit marker, and that marker carries no extra info.
                if (routeLine.getAllStep().indexOf(transitRouteStep) == routeLine.getAllStep().size() - 1
                        && transitRouteStep.getExit() != null) {
                    overlayList.add(new MarkerOptions().position(transitRouteStep.getExit().getLocation()).anchor(0.5f, 0.5f).zIndex(10)
                            .icon(getStepIcon(transitStep)));
                }
            }
        }
        if (routeLine.getStarting() != null) {
            // A subclass icon takes precedence, and null falls back to the asset icon; no anchor
            // is set here, unlike on the step markers.
            overlayList.add(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon((getStartIcon() != null ? getStartIcon() : BitmapDescriptorFactory.fromAssetWithDpi(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})))).zIndex(10));
        }
        if (routeLine.getTerminal() != null) {
            overlayList.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon((getEndIcon() != null ? getEndIcon() : BitmapDescriptorFactory.fromAssetWithDpi(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})))).zIndex(10));
        }
        if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
            TransitRouteLine.TransitStep transitRouteStep;
            int color = 0;
            for (TransitRouteLine.TransitStep transitStep : routeLine.getAllStep()) {
                transitRouteStep = transitStep;
                // Steps without way points draw no line, though they may still have markers from
                // the first pass.
                if (transitRouteStep.getWayPoints() == null) {
                    continue;
                }
                if (transitStep.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                    // A non-zero custom color replaces both defaults for every step type, so 0
                    // itself cannot be chosen as a custom color.
                    if (getCustomColor() != 0) {
                        color = getCustomColor();
                    } else {
                        // Alpha 178 of 255 is about 70 percent opacity; walking steps are green
                        // and other steps blue.
                        color = Color.argb(178, 88, 208, 0);
                    }
                } else {
                    if (getCustomColor() != 0) {
                        color = getCustomColor();
                    } else {
                        color = Color.argb(178, 0, 78, 255);
                    }
                }
                overlayList.add(new PolylineOptions().points(transitRouteStep.getWayPoints())
                        .width(10).color(color).zIndex(0));
            }
        }
        return overlayList;
    }

    public BitmapDescriptor getStartIcon() {
        return null;
    }
    public BitmapDescriptor getEndIcon() {
        return null;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Polyline taps are never consumed.
        return false;
    }
    public int getCustomColor() {
        return 0;
    }
}
