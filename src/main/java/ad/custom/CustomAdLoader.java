package ad.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;

import java.util.List;

/**
 * A self-render feed ad: it loads an ad for the listener, then the app binds the ad's data to its
 * own layout and registers the views that react to taps.
 */
public interface CustomAdLoader {

    /** Loads an ad (or takes a cached one) and hands it to the listener. */
    void bindListener(Listener listener);

    /** Registers the app's views of the loaded ad: taps on the click and creative views open the ad. */
    void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                    List<View> creativeViews, List<View> extraViews,
                                    TTNativeAd.AdInteractionListener interactionListener,
                                    IMediationViewBinder binder);

    void destroy();

    /** What happens to a self-render feed ad. */
    interface Listener {
        /** The ad's data (the network's feed ad object) is there to be bound. */
        <T> void onAdLoaded(T data);

        void onAdClicked();

        void onError(int code, String message);
    }
}
