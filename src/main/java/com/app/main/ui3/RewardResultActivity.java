/*
 * Shows a transparent, unanimated reward-result dialog built from a JSON string passed in the
 * intent. It fills in a title, a reward line and one of two button modes. If a second operation
 * block is present, the positive button works at once and the close icon appears after a delay.
 * Otherwise, a one-second countdown runs on the button text before the button becomes clickable.
 * Every exit through the buttons goes through finishWithResult, which hands a result string to any
 * callback stored under the request key and then finishes. Back presses are swallowed because
 * canClose returns false.
 */
package com.app.main.ui3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evralin.base.BaseActivity;
import com.core.reward.res.R;
import com.app.home.ui.FeedAdView;

import org.json.JSONException;
import org.json.JSONObject;

import reward.RewardCallback;

import app.auth3.StringFogDecryptor;

import app.ads9.Throttle;

import ad.registry.CallbackRegistry;

import reward.RewardType;

public class RewardResultActivity extends BaseActivity {

    /**
     * Starts the dialog without a request key, so finishWithResult later dispatches nothing and
     * only closes the screen.
     */
    public static void launch(Activity activity, RewardType type) {
        Intent intent = new Intent(activity, RewardResultActivity.class);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), type.toString());
        activity.startActivity(intent);
    }

    public static void launchWithCallback(Activity activity, RewardType type, String requestKey, RewardCallback callback) {
        // Registers the callback before the activity starts. The same key travels as an intent
        // extra and is used to dispatch the result when the dialog finishes.
        CallbackRegistry.register(requestKey, callback);
        Intent intent = new Intent(activity, RewardResultActivity.class);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), type.toString());
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), requestKey);
        activity.startActivity(intent);
    }

    private JSONObject rewardJson;
    /**
     * Filled in from the first operation block; countdown stays 3 when the block or its field is
     * missing.
     */
    private int countdown = 3;
    private String countdownText;
    private boolean closeVisible;
    private String finishText;
    private String actionId;

    @Override
    public boolean isNoAnimation() {
        return true;
    }

    /**
     * Always false, which makes both the back key and back press do nothing.
     */
    public boolean canClose() {
        return false;
    }

    @Override
    public int getThemeColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qfq_dialog_reward_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            // If parsing fails, rewardJson stays null and the check below closes the activity
            // before any view is set up.
            rewardJson = new JSONObject(getIntent().getStringExtra(StringFogDecryptor.decryptString(new byte[]{},new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null == rewardJson) {
            finish();
            return;
        }

        setupViews();
    }

    private void setupViews() {
        TextView tvPositiveText = (TextView) findViewById(R.id.tv_positive_text);
        LinearLayout btnPositive = (LinearLayout) findViewById(R.id.btn_positive);
        View ivClose = findViewById(R.id.iv_close);

        setTextViewText(R.id.tv_title, rewardJson.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), StringFogDecryptor.decryptString(new byte[]{},new byte[]{})));

        JSONObject operation1 = rewardJson.optJSONObject(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
        // Falls back to a second key when the first operation block is absent.
        if (operation1 == null) {
            operation1 = rewardJson.optJSONObject(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
        }

        if (operation1 != null) {
            // The countdown defaults to 3 seconds, and the close icon starts visible only when its
            // field equals exactly 1.
            countdown = operation1.optInt(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), 3);
            closeVisible = operation1.optInt(StringFogDecryptor.decryptString(new byte[]{},new byte[]{})) == 1;
            countdownText = operation1.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
            finishText = operation1.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
            actionId = operation1.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
        }

        ivClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        // Closing returns an empty result; the throttle wrapper guards against repeated taps.
        Throttle.setClickThrottle(ivClose,  this::onCloseClicked);

        // A value of 1 selects the spanned reward text; anything else, or a missing field, shows
        // the plain string.
        boolean isUrl = rewardJson.optInt(StringFogDecryptor.decryptString(new byte[]{},new byte[]{})) == 1;

        // Spaces are stripped from the value before it is shown or checked for a prefix.
        String tickValue = rewardJson.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{})).replaceAll(" ", "");
        if (isUrl) {
            String tickLabel = rewardJson.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Adds a prefix only when the value does not already start with it, so the prefix
            // never appears twice.
            if (!tickValue.startsWith(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}))) {
                builder.append(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
            }
            builder.append(tickValue);
            // The label is appended at 20 density-independent pixels, and its span covers only the
            // label text.
            builder.append(tickLabel, new AbsoluteSizeSpan(20, true), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            setTextViewText(R.id.tv_reward, builder);
        } else {
            setTextViewText(R.id.tv_reward, rewardJson.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), ""));
        }

        JSONObject operation2 = rewardJson.optJSONObject(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
        if (operation2 != null) {
            int icon = operation2.optInt(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));

            findViewById(R.id.iv_video).setVisibility(operation2.optInt(StringFogDecryptor.decryptString(new byte[]{},new byte[]{})) == 1 ? View.VISIBLE : View.GONE);
            tvPositiveText.setText(operation2.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), StringFogDecryptor.decryptString(new byte[]{},new byte[]{})));

            // Formats the integer read above into the multiplier text, which is only made visible
            // in this mode.
            setTextViewText(R.id.tv_multi, String.format(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), icon)).setVisibility(View.VISIBLE);
            btnPositive.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn);

            // Show the close button once the countdown (in seconds) has passed
            if (!closeVisible && countdown > 0) {
                // Shows the close icon after the countdown, for example 3 seconds means 3000 ms;
                // this is skipped if the icon is already visible or the countdown is zero or less.
                handler.postDelayed(() -> ivClose.setVisibility(View.VISIBLE), countdown * 1000L);
            }

            // The button is live at once in this mode and returns a value taken from the second
            // operation block.
            Throttle.setClickThrottle(btnPositive, () -> onRewardClicked(operation2));
        } else {
            tvPositiveText.post(new Runnable() {
                // Ticks once per second until the countdown ends, then enables the button
                @Override
                public void run() {
                    // Shows the current count and then decrements it. For a countdown of 3, the
                    // text shows 3, 2 and 1 one second apart, and the fourth run switches to the
                    // finish text.
                    if (countdown > 0) {
                        tvPositiveText.setText(String.format(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), countdownText, countdown));
                        btnPositive.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn_dark);
                        countdown--;
                        handler.postDelayed(this, 1000L);
                    } else {
                        ivClose.setVisibility(View.VISIBLE);
                        tvPositiveText.setText(finishText);
                        btnPositive.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn);
                        // The click handler is attached only when the countdown ends, so the
                        // button does nothing while the count runs.
                        Throttle.setClickThrottle(btnPositive, () -> finishWithResult(actionId));
                    }
                }
            });
        }

        FeedAdView adView = (FeedAdView) findViewById(R.id.view_feed);
        String adScene = rewardJson.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
        // A native ad is requested when the field is 0 or missing.
        boolean nativeAd = rewardJson.optInt(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}), 0) == 0;
        adView.loadAdWithCache(adScene, nativeAd);
    }

    private void onCloseClicked() {
        finishWithResult("");
    }

    private void onRewardClicked(JSONObject operation2) {
        // Passes a value read from the second operation block back as the result.
        String next = operation2.optString(StringFogDecryptor.decryptString(new byte[]{},new byte[]{}));
        finishWithResult(next);
    }

    private void finishWithResult(String result) {
        // Uses an empty key when there is no intent; the dispatch below runs only for a non-empty
        // key, so dialogs opened through launch simply finish.
        String requestKey = getIntent() != null ? getIntent().getStringExtra(StringFogDecryptor.decryptString(new byte[]{},new byte[]{})) : "";
        if (!TextUtils.isEmpty(requestKey)) {
            CallbackRegistry.dispatch(requestKey, result);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (canClose()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Consumes the back key so it never reaches the default handling, matching onBackPressed.
         if (keyCode == KeyEvent.KEYCODE_BACK && !canClose()) {
             return true;
         }
         return super.onKeyDown(keyCode, event);
    }
}
