package com.meltafen.sliding;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalsaria.ads.AdSlot2;

/**
 * A container floating over a page for one ad slot (com.quararo.widget.AdFloatingView): the constructor lays it
 * out with initLayout (which fills it through addToParent); removeSelf takes it off its parent, and
 * scheduleReposition keeps it inside its parent once its content has a size.
 */
public class FloatingView extends FrameLayout {

    protected Activity activity;

    public FloatingView(Activity activity, AdSlot2 slot) {
        super(activity);
        this.activity = activity;
        initLayout(activity, slot);
    }

    /** Sets the layout and the content for the slot. */
    public void initLayout(Activity activity, AdSlot2 slot) {
    }

    /** Loads the slot's content into the given container. */
    public void addToParent(ViewGroup parent, AdSlot2 slot) {
    }

    public void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** After the next layout pass, moves the view back inside its parent where it sticks out. */
    public void scheduleReposition() {
        post(() -> {
            if (!(getParent() instanceof ViewGroup)) {
                return;
            }
            ViewGroup parent = (ViewGroup) getParent();
            float maxX = Math.max(0, parent.getWidth() - getWidth());
            float maxY = Math.max(0, parent.getHeight() - getHeight());
            setX(Math.min(Math.max(getX(), 0), maxX));
            setY(Math.min(Math.max(getY(), 0), maxY));
        });
    }
}
