/*
 * Contract for showing interstitial ads in an activity and registering a listener per placement;
 * two older load and tag-based methods remain but are deprecated.
 */
package app.ads5;

import android.app.Activity;

import com.app.account.AccountInfo;

import dialog.UserCallbacks;

public interface InterstitialShowable {
    /**
     * 显示插屏广告
     */
    void showAd(Activity activity, boolean isNeedPreload);

    @Deprecated
    void loadWithParams(AccountInfo params);

    @Deprecated
    void showAdByTag(Activity activity, String tagId);

    /**
     * 添加插屏广告事件监听
     */
    void setAdListener(UserCallbacks.UserResultListener userResultListener, String placementId);
}
