/*
 * Turns a walking route into Baidu map overlay options and handles taps on them. After setRoute,
 * getOverlayOptions emits a marker at each step's entrance carrying its step index, an exit marker
 * for the last step, start and end markers, and one polyline per step. onMarkerClick reads that
 * index back from a tapped marker and passes it to onStepClicked. The icon and colour getters
 * return null or 0, which selects the built-in defaults.
 */
package app.route2;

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
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;

import java.util.ArrayList;
import java.util.List;

import app.ui3.BaiduMapOverlayManager;

import app.strings.StringDecoder;

public class WalkingRouteOverlay extends BaiduMapOverlayManager {

	private WalkingRouteLine route = null;
	
	public WalkingRouteOverlay(BaiduMap baiduMap){
		super(baiduMap);
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		// Scans the inherited overlays for the tapped marker. Markers without extra info, such as
		// the start, end and exit markers, are skipped, and true is returned whether or not a
		// match is found.
		for (Overlay mMarker : overlays) {
			if (mMarker instanceof Marker && mMarker.equals(marker)) {
				if (marker.getExtraInfo() != null) {
					Bundle bundle = marker.getExtraInfo();
					int index = bundle.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
					onStepClicked(index);
				}
			}
		}
		return true;
	}

	
	public boolean onStepClicked(int step) {
		// Requires setRoute first, since a null route throws here. step must be a valid index into
		// getAllStep, and the method returns false in every case.
		if (route.getAllStep() != null && route.getAllStep().get(step) != null) {
			StringDecoder.decode(new byte[] {}, new byte[] {});
			StringDecoder.decode(new byte[] {}, new byte[] {});
		}
		return false;
	}

	public void setRoute(WalkingRouteLine result) {
		this.route = result;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		if (route == null) {
			return null;
		}
		List<OverlayOptions> goo = new ArrayList<OverlayOptions>();
		
		// 上一段结尾的坐标点
		LatLng lastLatLng = null;
		if (route.getAllStep() != null && route.getAllStep().size() > 0) {
			
			for (WalkingStep step : route.getAllStep()) {
				Bundle bundle = new Bundle();
				// indexOf finds the first equal step, so the stored index matches the loop
				// position only while no two steps compare equal.
				bundle.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), route.getAllStep().indexOf(step));
				if(step.getEntrance() != null) {
					// The icon is rotated by 360 minus the step direction, so a direction of 90
					// gives a rotation of 270.
					goo.add(new MarkerOptions().position(step.getEntrance().getLocation()).rotate(360 - step.getDirection()).zIndex(10).anchor(0.5f, 0.5f).extraInfo(bundle).icon(BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[] {}, new byte[] {}))));
				}
				if(route.getAllStep().indexOf(step) == route.getAllStep().size() - 1) {
					if (step.getExit() != null) {
						goo.add(new MarkerOptions().position(step.getExit().getLocation()).anchor(0.5f, 0.5f).zIndex(10).icon(BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[] {}, new byte[] {}))));
					}
				}
			}
		}
		if (route.getStarting() != null) {
			goo.add(new MarkerOptions().position(route.getStarting().getLocation()).icon(this.getStartIcon() != null ? this.getStartIcon() : BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[] {}, new byte[] {}))).zIndex(10));
		}
		if (route.getTerminal() != null) {
			goo.add(new MarkerOptions().position(route.getTerminal().getLocation()).icon(this.getEndIcon() != null ? this.getEndIcon() : BitmapDescriptorFactory.fromAssetWithDpi(StringDecoder.decode(new byte[] {}, new byte[] {}))).zIndex(10));
		}
		if (route.getAllStep() != null && route.getAllStep().size() > 0) {
			for (WalkingStep step : route.getAllStep()) {
				final List<LatLng> coords = step.getWayPoints();
				if (coords == null) {
					continue;
				}
				List<LatLng> vertexes = new ArrayList<LatLng>();
				// Starting each polyline at the previous step's last point joins the steps:
				// waypoints A,B then C,D give the lines A,B and B,C,D. Steps with null waypoints
				// are skipped without moving lastLatLng.
				if (lastLatLng != null) {
					vertexes.add(lastLatLng);
				}
				vertexes.addAll(coords);
				// A getRouteColor of 0 selects the default colour, so fully transparent black
				// cannot be chosen.
				goo.add(new PolylineOptions().points(vertexes).width(10)
					.color(this.getRouteColor() != 0 ? this.getRouteColor() : Color.argb(178, 0, 78, 255)).zIndex(0));
				lastLatLng = coords.get(coords.size() - 1);
			}
		}
		return goo;
	}
	
	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}
	
	public BitmapDescriptor getStartIcon() {
		return null;
	}
	
	public BitmapDescriptor getEndIcon() {
		return null;
	}
	
	public int getRouteColor() {
		return 0;
	}
}
