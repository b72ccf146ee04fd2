package loading;

import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** A loading animation read from a drawable resource: start/stop run it when the drawable is animated. */
public class ClickBinder extends LayerDrawable implements Animatable {
    private boolean running;

    public ClickBinder(Resources resources, int resId) {
        super(new Drawable[]{resources.getDrawable(resId, null)});
    }

    @Override
    public void start() {
        running = true;
        Drawable d = getDrawable(0);
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
    }

    @Override
    public void stop() {
        running = false;
        Drawable d = getDrawable(0);
        if (d instanceof Animatable) {
            ((Animatable) d).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
