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

    void initWithContext(Context context);
}
