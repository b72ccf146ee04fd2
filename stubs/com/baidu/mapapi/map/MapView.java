package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Baidu Map SDK's MapView: a plain, empty view of one colour holding a BaiduMap; the map
 * renderer is not rebuilt. It hands its size to the map when laid out (the map then counts as loaded).
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        init(context, options);
    }

    /** As placed in a layout: default map options. */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    private void init(Context context, BaiduMapOptions options) {
        setBackgroundColor(0xFFE3EDD5); // the map's area, drawn as one plain colour
        if (context.getApplicationContext() != null) {
            BitmapDescriptorFactory.viewContext = context.getApplicationContext();
        }
        if (options != null) {
            map.setMapType(options.mapType);
        }
    }

    public final BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.onViewSized(right - left, bottom - top);
    }

    /** Nothing to resume: no renderer. */
    public void onResume() {
    }

    /** Nothing to pause: no renderer. */
    public void onPause() {
    }

    /** Drops the map's overlays and its pending listener calls. */
    public void onDestroy() {
        map.destroy();
    }
}
