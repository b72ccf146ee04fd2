package app.user;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public interface AdView {

    void showAd(Activity activity);

    void showBanner(Activity activity);

    void preloadAd(Activity activity);

    void resumeAd(Activity activity);

    void setClickListener(View.OnClickListener listener);

    void remove();

    default void initWithContext(Context context) {
        attachOverlay(context);
    }

    /** Creates the overlay view and adds it to the current page's container. */
    void attachOverlay(Context context);
}
