package badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * A red badge laid over a bottom tab: show puts it on the tab's top-right corner (pulsing when
 * animated), dismiss takes it off again.
 */
public class BadgeView extends View {

    private final boolean animated;
    private String badgeAnimation;

    public BadgeView(Context context, boolean animated) {
        super(context);
        this.animated = animated;
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        setBackground(dot);
    }

    public BadgeView setBadgeAnimation(String badgeAnimation) {
        this.badgeAnimation = badgeAnimation;
        return this;
    }

    public void show(View anchor) {
        if (!(anchor instanceof ViewGroup) || getParent() != null) {
            return;
        }
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        ViewGroup parent = (ViewGroup) anchor;
        ViewGroup.LayoutParams params;
        if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        } else {
            params = new ViewGroup.LayoutParams(size, size);
        }
        parent.addView(this, params);
        if (animated) {
            ScaleAnimation pulse = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulse.setDuration(600);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            startAnimation(pulse);
        }
    }

    public void dismiss() {
        clearAnimation();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
