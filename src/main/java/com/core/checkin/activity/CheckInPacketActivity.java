/*
 * Shows a check-in reward popup. On creation it reads the current check-in state from the wallet
 * view model, writes the reward text with an enlarged part, and schedules the open action. After
 * 1.5 s, or on a tap, opening passes through a 2000 ms throttle and then shows a full-screen video
 * ad. When the ad reports that it was shown, a POST check-in request carries the ad token, and the
 * returned coin amount is logged and offered in a reward dialog. The static checkingIn flag is set
 * on create and cleared when the ad result arrives, and the handler's pending callbacks are
 * dropped on open and on destroy.
 */
package com.core.checkin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.checkin.config.CheckinPopupConfig;
import com.core.component.res.ComponentR;
import com.app.net.HttpRequest;
import com.app.ads.AdHelper;

import org.json.JSONObject;

import java.util.List;

import ad.jsbridge.AdUtils;

import app.ads3.AdRequestHelper;

import activity.ActivityHelper;

import app.toast.ToastUtil;

import mediation.feed.Releasable;

import app.auth.TextFormatter;

import app.map3.StringResolver;

import app.analytics.AnalyticsClient;

import ad.report.JsonUtils;

import app.strings.StringDecryptor;

import app.ads9.Throttle;

import app.config3.DialogOptions;

import app.pay.WalletViewModel;

import reward.RewardType;

public class CheckInPacketActivity extends AppCompatActivity {

	/**
	 * Public and static so other code can read it; it is true from onCreate until the ad callback
	 * reports a result.
	 */
	public static boolean checkingIn = false;

	private Handler handler = new Handler();
	
	@Override
	public void finish() {
		super.finish();
		// Zero enter and exit animations make the popup vanish without a transition.
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		ActivityHelper.applyFlags(this, 0);
		super.onCreate(savedInstanceState);
		setContentView(ComponentR.layout.activity_qfq_check_in_packet);
		checkingIn = true;
		// If no check-in state has been published yet, the screen closes before any content is
		// built.
		CheckinPopupConfig loginResp = WalletViewModel.getInstance().getLoginState().getValue();
		if (loginResp == null) {
			finish();
			return;
		}
		SpannableStringBuilder span = new SpannableStringBuilder();
		String coin;
		// Exclusive end of the enlarged range, which always starts at index 2; the default of 3
		// enlarges a single character.
		int end = 3;
		switch (loginResp.getCheckinKeepDays()) {
		case 4:
			span.append(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
			break;
		case 7:
			span.append(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
			end = 4;
			break;
		default:
			List<Integer> coins;
			// The day count is used as an index into the coin list, so a keep-days value of 2
			// picks the third coin amount.
			if ((coins = loginResp.getCheckinCoinList()) != null && coins.size() == 7) {
				try {
					coin = coins.get(loginResp.getCheckinKeepDays()).toString();
					span.append(StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + coin + StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
					// The range covers exactly the coin digits after index 2; for example, a coin
					// of 100 gives end 5 and enlarges indices 2 to 4.
					end = coin.length() + 2;
				} catch (Exception ignored) {}
			} else {
				span.append(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
			}
			break;
		}

		span.setSpan(new RelativeSizeSpan(1.8f), 2, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		((TextView) findViewById(ComponentR.id.tv_content)).setText(span);
		findViewById(ComponentR.id.iv_open).setOnClickListener(this::onOpenClick);
		// Auto-opens after 1500 ms unless the user taps first; login() cancels this pending post.
		handler.postDelayed(this::startOpenDelay, 1500L);

		if (!AdRequestHelper.hasRewarded(this, StringDecryptor.decryptString(new byte[]{}, new byte[]{}))) {
			AdRequestHelper.showRewarded(this, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
		}
		((TextView) findViewById(ComponentR.id.tv_title)).setText(TextFormatter.format(getString(ComponentR.string.component_4_check_in_packet_title)));
		((TextView) findViewById(ComponentR.id.tv_desc)).setText(TextFormatter.format(getString(ComponentR.string.component_4_check_in_packet_tips)));
	}

	private void onOpenClick(View view) {
		startOpenDelay();
	}

	private void startOpenDelay() {
		// The tap and the timed call both go through the same throttle on the open button with a
		// 2000 ms window.
		Throttle.runThrottled(findViewById(ComponentR.id.iv_open), this::login, 2000L);
	}

	private void login() {
		// Cancels the pending auto-open so it cannot fire again once the ad flow has started.
		handler.removeCallbacksAndMessages(null);
		AdHelper.showFullVideoAd(this, new DialogOptions().setMessage(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).setEnabled(false), new Releasable() {
			@Override
			public void onResult(boolean showed, String token) {
				// Only a shown ad leads to the check-in request with its token; otherwise the
				// screen closes with no check-in, and the flag is cleared in both cases.
				if (showed) {
					requestCheckIn(token);
				} else {
					finish();
				}
				checkingIn = false;
			}

			@Override
			public void release() {
				// When the ad callback is released, a fullscreen ad is requested only if
				// hasAppWall reports false for that key.
				if (!AdRequestHelper.hasAppWall(CheckInPacketActivity.this, StringDecryptor.decryptString(new byte[]{}, new byte[]{}))) {
					AdRequestHelper.requestFullscreen(CheckInPacketActivity.this, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
				}
			}
		});
	}

	private void requestCheckIn(String token) {
		StringDecryptor.decryptString(new byte[]{}, new byte[]{});
		String apiSource = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + token;
		HttpRequest request = HttpRequest.newPost(StringResolver.getDisplayName(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}))
				.putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}),1);
		// Without a token, the request carries only the single fixed parameter set above.
		if (!TextUtils.isEmpty(token)) {
			request.putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), token);
			request.putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), 4);
			request.putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), AdUtils.convertCount(4));
		}
		request.send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class){

			@Override
			public void onError(int code, String message, String respContent) {
				super.onError(code, message, respContent);
				 // Falls back to a fixed text when the server gives no message.
				 ToastUtil.showToast(getApplicationContext(), TextUtils.isEmpty(message) ? StringDecryptor.decryptString(new byte[]{}, new byte[]{}) : message);
			}

			@Override
			public void onFinish(boolean success) {
				super.onFinish(success);
				// Closes the screen after every response, whether it succeeded or failed.
				finish();
			}

			@Override
			public void onData(JSONObject data) {
				// A null payload produces a toast instead of a reward.
				if (null != data) {
					int coin = data.optInt(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
					showRewardDialog(coin, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
					RewardType rewardType = new RewardType()
							.setTitle(StringDecryptor.decryptString(new byte[]{}, new byte[]{}))
							.setAmount(coin)
							.setSubtitle(StringDecryptor.decryptString(new byte[]{}, new byte[]{}))
							.setMessage(JsonUtils.formatText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), WalletViewModel.getInstance().getCoin(), WalletViewModel.getInstance().getCash()))
							.setCloseable(true)
							.setAutoDismiss(true);
					AdHelper.showDialogAd(CheckInPacketActivity.this, "", rewardType, null);
				} else {
					ToastUtil.showToast(getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
				}
			}
		});
	}

	/**
	 * Despite its name, this only records an analytics event: the coin only when it is non-zero,
	 * the message only when it is not blank, and then commits.
	 */
	private void showRewardDialog(int coin, String message) {
		AnalyticsClient analyticsClient = AnalyticsClient.create(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
		if  (coin != 0) {
			analyticsClient.put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), coin);
		}
		if (!JsonUtils.isBlank(message)) {
			analyticsClient.put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), message);
		}
		analyticsClient.commit();
	}


	@Override
	public void onDestroy() {
		// Drops the pending auto-open so it cannot run against a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
