package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu Map SDK's PolylineOptions: builds a Polyline (two points at least, no null
 * point, as the SDK requires).
 */
public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;
    private int width = 5;
    private int color = 0xFF000000;
    private int zIndex;
    private boolean dottedLine;
    private boolean focus;
    private List<Integer> textureIndex;
    private List<BitmapDescriptor> customTextureList;

    public PolylineOptions points(List<LatLng> points) {
        if (points == null) {
            throw new IllegalArgumentException("points list can not be null");
        }
        if (points.size() < 2 || points.size() > 10000) {
            throw new IllegalArgumentException("points count can not less than 2 or more than 10000");
        }
        if (points.contains(null)) {
            throw new IllegalArgumentException("points list can not contains null");
        }
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        if (width > 0) {
            this.width = width;
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions focus(boolean focus) {
        this.focus = focus;
        return this;
    }

    /** For each segment, the index of its texture in the custom texture list. */
    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        if (textureIndex == null) {
            throw new IllegalArgumentException("textureIndex list can not be null");
        }
        if (textureIndex.contains(null)) {
            throw new IllegalArgumentException("textureIndex list can not contains null");
        }
        this.textureIndex = new ArrayList<>(textureIndex);
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) {
        if (textures == null) {
            throw new IllegalArgumentException("customTexture list can not be null");
        }
        this.customTextureList = new ArrayList<>(textures);
        return this;
    }

    @Override
    Overlay newOverlay() {
        if (points == null) {
            throw new IllegalStateException("when you add polyline, you must at least supply 2 points");
        }
        Polyline polyline = new Polyline();
        polyline.points = points;
        polyline.width = width;
        polyline.color = color;
        polyline.zIndex = zIndex;
        polyline.dottedLine = dottedLine;
        polyline.focus = focus;
        polyline.textureIndex = textureIndex;
        polyline.customTextureList = customTextureList;
        return polyline;
    }
}
