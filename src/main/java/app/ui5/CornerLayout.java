package app.ui5;

/** A layout with rounded corners: follows its layout bounds and takes a corner radius. */
public interface CornerLayout {
    void onLayout(boolean changed, int l, int t, int r, int b);

    void setCornerRadius(float radius);
}
