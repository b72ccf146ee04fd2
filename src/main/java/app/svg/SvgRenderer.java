/*
 * Loads an SVG resource once, then either draws it scaled and centred on a canvas or captures the
 * paths it would draw as segments that can be animated. draw and extractPaths both go through
 * drawFitted, which does nothing until load has succeeded. extractPaths passes drawFitted a
 * recording Canvas whose drawPath stores each path, mapped to canvas coordinates, with the
 * renderer's stroke width. Each PathSegment can then redraw a leading part of its path and notify
 * its listener.
 */
package app.svg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.List;

public class SvgRenderer {

    public interface PathChangeListener {
        void onChanged();
    }

    private static final String TAG = "SVGUtils";

    private final List<PathSegment> paths = new ArrayList<>();

    private SVG svg;
    private final Paint paint;

    public SvgRenderer(Paint paint) {
        this.paint = paint;
    }

    private void drawFitted(int width, int height, float strokeWidth, Canvas canvas) {
        if (svg == null) {
            return;
        }
        RectF rect = svg.getDocumentViewBox();
        // The stroke width pads the view box. A 200 by 100 target with a 100 by 100 box and no
        // stroke gives scale min(2, 1) = 1 and a translation of (50, 0).
        float scale = Math.min(width / (rect.width() + strokeWidth), height / (rect.height() + strokeWidth));
        canvas.translate((width - rect.width() * scale) / 2f, (height - rect.height() * scale) / 2f);
        canvas.scale(scale, scale);
        svg.renderToCanvas(canvas);
    }

    public void load(Context context, int rawId) {
        // Once a document is loaded, later calls are ignored. A parse failure leaves svg null, so
        // draw and extractPaths then do nothing.
        if (svg != null) {
            return;
        }
        try {
            svg = SVG.getFromResource(context, rawId);
            svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.UNSCALED);
        } catch (SVGParseException ignore) {}
    }

    public List<PathSegment> extractPaths(int width, int height) {
        float strokeWidth = paint.getStrokeWidth();
        // Records every path the SVG draws instead of rendering it.
        drawFitted(width, height, strokeWidth, new Canvas() {

            private final Matrix matrix = new Matrix();

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public void drawPath(Path origPath, Paint paint) {
                Path path = new Path();
                // The current matrix holds the translate and scale set by drawFitted plus any
                // transforms applied during rendering, so the stored path is already in target
                // coordinates.
                getMatrix(matrix);
                origPath.transform(matrix, path);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paths.add(new PathSegment(path, paint));
            }
        });
        // Each call appends to this same list and returns it, so extracting twice yields every
        // path twice.
        return paths;
    }

    public void draw(Canvas canvas, int width, int height) {
        drawFitted(width, height, paint.getStrokeWidth(), canvas);
    }

    public static class PathSegment {

        private static final Region MAX_CLIP = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        private static final Region SCRATCH_REGION = new Region();

        public final Path path;
        public final Paint paint;
        public final PathMeasure measure;
        public float length;
        public final Rect bounds;
        public PathChangeListener listener;

        public PathSegment(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
            measure = new PathMeasure(path, false);
            length = measure.getLength();
            Region region = SCRATCH_REGION;
            region.setPath(path, MAX_CLIP);
            this.bounds = region.getBounds();
        }

        public float getLength() {
            return length;
        }

        /**
         * progress is a distance along the path, from 0 for nothing to getLength for all of it.
         * The path is cleared and refilled from the measure, which was built from the full path at
         * construction.
         */
        public void setProgress(float progress) {
            path.reset();
            measure.getSegment(0f, progress, path, true);
            path.rLineTo(0.0f, 0.0f);
            if (listener != null) {
                listener.onChanged();
            }
        }

        public void setListener(PathChangeListener listener) {
            this.listener = listener;
        }
    }
}
