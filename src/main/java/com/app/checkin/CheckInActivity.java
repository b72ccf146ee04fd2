/*
 * Runs a seven-day check-in popup. It observes check-in config from WalletViewModel's login-state
 * LiveData, and each accepted value redraws the day grid, the two buttons, the countdown label and
 * a banner ad. A claim first posts a check-in request and opens a reward result screen. That
 * screen's callback, or the timed reward-page path, then shows a full video ad dialog whose
 * success sends a second request, and most outcomes end by finishing the activity. One Handler
 * carries the auto check-in task, the self-reposting broadcast text loop and the delayed dialog. A
 * static liveness flag keeps startForResult from opening a second copy.
 */
package com.app.checkin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.app.checkin.config.CheckinPopupConfig;
import com.app.component.browser.R;
import com.app.net.HttpRequest;
import com.quasanex.ifizoka.VideoRewardActivity;
import com.widget.ad.view.AdContainerView;
import com.tencent.mmkv.MMKV;
import com.app.ads.AdHelper;
import com.app.main.ui3.RewardResultActivity;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads3.AdRequestHelper;

import mediation.feed.Releasable;

import app.auth.TextFormatter;

import app.map3.StringResolver;

import app.ui4.PrefsUtil;
import app.analytics.AnalyticsClient;

import app.pay.WalletViewModel;

import ad.report.JsonUtils;

import security.StringDecryptor;

import app.media.DensityUtil;

import app.config3.DialogOptions;

import app.ads9.Throttle;

import app.toast.ToastUtil;

import activity.ActivityHelper;

import ad.jsbridge.AdUtils;

import reward.RewardType;

import time.DurationFormatter;

public class CheckInActivity extends AppCompatActivity {
    private int randomDelaySeconds = 0; // 广播文案随机刷新的间隔（秒）
    /**
     * Built with the no-arg constructor on the thread that creates the activity. Every delayed
     * task here is posted to it, so removeCallbacksAndMessages(null) in onCloseClick and onDestroy
     * cancels all of them at once.
     */
    private Handler handler = new Handler();
    /**
     * Holds the pending auto check-in task armed by refreshViews. onNormalBtnClick and claimReward
     * remove it so it cannot fire after the user has acted.
     */
    private Runnable autoCheckinRunnable;

    /**
     * Static, so it is shared by all instances. onCreate sets it and onDestroy clears it, and
     * while it is true startForResult returns without starting anything.
     */
    private static boolean isActivityAlive;

    /**
     * Keeps the one pending broadcast refresh. It is removed before a new one is posted, so only a
     * single loop chain runs.
     */
    private Runnable randomTextRunnable;

    /**
     * Copied from the config on each accepted update. True selects the red-packet layout, false
     * the plain button layout.
     */
    private boolean displayRpBtn;
    /**
     * Null until onCheckInInfoChanged accepts a value. updateNormalBtn, autoCheckin and
     * trackCheckIn read it without a null check, so they rely on refreshViews' guard having
     * passed.
     */
    private CheckinPopupConfig checkInInfo;
    /**
     * At most one timer runs. It is cancelled before being replaced and again in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set in onCreate before any helper reads it. Ad, launch and intent calls take the activity
     * from here.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Once the first callback has been skipped this stays true, so every later value is applied.
     */
    private boolean firstObserve = false; // 为 false 时忽略下一次签到数据回调，onCreate 中会重新请求服务端数据
    private AdContainerView adContainer;
    private TextView broadcastTv;
    private ImageButton closeBtn;
    private LinearLayout parentLayout;
    /**
     * The three day arrays each hold seven views, with index 0 for day 1, filled in bindViews.
     */
    private ImageView[] dayBgViews;
    private LottieAnimationView[] dayLottieViews;
    private TextView[] dayStateViews;
    private TextView checkInInfoTv;
    private ImageButton redPacketBtn;
    private Button normalBtn;

    /**
     * Page label passed to requestFullscreen at the end of every refreshViews.
     */
    private final String trackPage = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
    /**
     * Page label passed to showRewarded when claimReward runs.
     */
    private final String rewardPage = StringDecryptor.decryptString(new byte[]{}, new byte[]{});

    /**
     * Pulses a view about its centre: pivot type 1 is relative to self at 0.5, scaling between 1.0
     * and 1.1 every 500 ms. Repeat mode 2 reverses and count -1 repeats forever. A matching 1.0 to
     * 0.9 fade runs alongside, and a null view gets no animation.
     */
    public static void animScaleIn(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setRepeatCount(-1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.9f);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(2);
        // This later call replaces the count of 1 set above, so the fade loops forever like the
        // scale.
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setFillAfter(true);
        // Passing true makes both child animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        if (view != null) {
            view.startAnimation(animationSet);
        }
    }

    /**
     * Static bridge that lets the anonymous Releasable in ensureLoginThenReport reach the private
     * requestReward.
     */
    public static void callReportCheckIn(CheckInActivity checkInActivity, String value, String rewardName) {
        checkInActivity.requestReward(value, rewardName);
    }

    /**
     * Both autoCheckin and onNormalBtnClick come here. They share one Throttle key with 2000 ms,
     * so the two paths pass through the same throttle before openRewardPage runs.
     */
    private void scheduleRewardPage() {
        Throttle.runThrottled(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), () -> {
            openRewardPage();
        }, 2000L);
    }

    /**
     * Redraws everything from checkInInfo and runs again when the countdown ends. updateNormalBtn
     * comes last because it also binds the button's click handler.
     */
    private void refreshViews() {
        if (this.checkInInfo == null) {
            return;
        }
        AdHelper.showBannerAd(this.activityRef.get(), this.adContainer, StringDecryptor.decryptString(new byte[]{}, new byte[]{}), null);
        // 0 and 8 are VISIBLE and GONE; only a close-able value of exactly 1 shows the button.
        this.closeBtn.setVisibility(this.checkInInfo.getCheckinCloseAble() == 1 ? 0 : 8);
        this.closeBtn.setOnClickListener(view -> {
            onCloseClick(view);
        });
        updateDays(this.checkInInfo.getCheckinKeepDays());
        updateRedPacketBtn();
        updateCountdown();
        updateNormalBtn();
        // The old auto task is removed before a new one is posted, so repeated refreshes leave one
        // task that fires 5 s after the latest refresh.
        if (this.checkInInfo.isIsautocheckin()) {
            Runnable runnable = this.autoCheckinRunnable;
            if (runnable != null) {
                this.handler.removeCallbacks(runnable);
            }
            this.autoCheckinRunnable = () -> {
                autoCheckin();
            };
            this.handler.postDelayed(this.autoCheckinRunnable, 5000L);
        }
        trackCheckIn(0, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        AdRequestHelper.requestFullscreen(this.activityRef.get(), this.trackPage);
    }

    /**
     * Static accessor used as the activity name in claimReward's result callback.
     */
    public static String activityNameOf(CheckInActivity checkInActivity) {
        return checkInActivity.getActivityName();
    }

    /**
     * Static accessor giving anonymous callbacks the weak activity reference.
     */
    public static WeakReference getActivityRef(CheckInActivity checkInActivity) {
        return checkInActivity.activityRef;
    }

    /**
     * Static accessor the countdown timer uses to reset the config's countdown.
     */
    public static CheckinPopupConfig getCheckInInfo(CheckInActivity checkInActivity) {
        return checkInActivity.checkInInfo;
    }

    // 配置普通按钮
    private void updateNormalBtn() {
        // Three outcomes. If check-in is off, the button is hidden and the early return skips
        // binding a click handler. In red-packet mode it shows only while claimable, as plain text
        // with a 2 dp top margin, and includes the general coin count when that count is above 0.
        // In plain mode it always shows with an 18 dp margin and empty text, and its drawable
        // switches on claimability.
        if (!this.checkInInfo.isIscheckin()) {
            this.normalBtn.setVisibility(View.GONE);
            return;
        } else if (this.displayRpBtn) {
            if (!canClaimToday()) {
                this.normalBtn.setVisibility(View.GONE);
            } else {
                this.normalBtn.setBackground(null);
                if (this.checkInInfo.getCheckinFromGeneral() > 0) {
                    this.normalBtn.setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + this.checkInInfo.getCheckinFromGeneral() + StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                } else {
                    this.normalBtn.setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                }
                this.normalBtn.setVisibility(View.VISIBLE);
                // The cast needs the button's parent to be a RelativeLayout, or it throws
                // ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.normalBtn.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dipToPx(this, 2.0f);
                this.normalBtn.setLayoutParams(layoutParams);
                StringDecryptor.decryptString(new byte[]{}, new byte[]{});
                StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            }
        } else {
            if (!canClaimToday()) {
                this.normalBtn.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                // The pulse starts only while a claim is possible.
                animScaleIn(this.normalBtn);
                this.normalBtn.setBackgroundResource(R.drawable.normal_btn);
            }
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.normalBtn.getLayoutParams();
            layoutParams2.topMargin = DensityUtil.dipToPx(this, 18.0f);
            this.normalBtn.setLayoutParams(layoutParams2);
            this.normalBtn.setVisibility(View.VISIBLE);
            this.normalBtn.setText(null);
        }
        // Wraps the click in Throttle before calling claimReward, and each refresh binds the
        // handler again.
        Throttle.setClickThrottle(this.normalBtn, () -> {
            claimReward();
        });
    }

    /**
     * In red-packet mode the button's visibility is not changed here, only its background, which
     * pulses when claimable. Otherwise it is hidden. Its handler is bound in both cases and goes
     * to onNormalBtnClick, while normalBtn goes to claimReward.
     */
    private void updateRedPacketBtn() {
        if (this.displayRpBtn) {
            if (!canClaimToday()) {
                this.redPacketBtn.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(this.redPacketBtn);
                this.redPacketBtn.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            this.redPacketBtn.setVisibility(View.GONE);
        }
        this.redPacketBtn.setOnClickListener(view -> {
            onNormalBtnClick(view);
        });
    }

    /**
     * The first delivery after creation is dropped when firstObserve starts false, even if it is
     * null. After that, null values are ignored and a config with check-in closed finishes the
     * activity before any redraw.
     */
    private void onCheckInInfoChanged(CheckinPopupConfig checkInInfo) {
        if (!this.firstObserve) {
            this.firstObserve = true;
        } else if (checkInInfo != null) {
            this.checkInInfo = checkInInfo;
            if (!this.checkInInfo.isCheckinIsOpen()) {
                finish();
                return;
            }
            this.displayRpBtn = this.checkInInfo.isDisplayRPBtn();
            refreshViews();
        }
    }

    /**
     * Must run after setContentView. Later code indexes the day arrays, so day n has to stay at
     * index n-1.
     */
    private void bindViews() {
        this.broadcastTv = (TextView) findViewById(R.id.broastTv);
        this.closeBtn = (ImageButton) findViewById(R.id.iv_close);
        this.dayBgViews = new ImageView[]{(ImageView) findViewById(R.id.iv_day1_bg), (ImageView) findViewById(R.id.iv_day2_bg), (ImageView) findViewById(R.id.iv_day3_bg), (ImageView) findViewById(R.id.iv_day4_bg), (ImageView) findViewById(R.id.iv_day5_bg), (ImageView) findViewById(R.id.iv_day6_bg), (ImageView) findViewById(R.id.iv_day7_bg)};
        this.dayLottieViews = new LottieAnimationView[]{(LottieAnimationView) findViewById(R.id.lv_day1), (LottieAnimationView) findViewById(R.id.lv_day2), (LottieAnimationView) findViewById(R.id.lv_day3), (LottieAnimationView) findViewById(R.id.lv_day4), (LottieAnimationView) findViewById(R.id.lv_day5), (LottieAnimationView) findViewById(R.id.lv_day6), (LottieAnimationView) findViewById(R.id.lv_day7)};
        this.dayStateViews = new TextView[]{(TextView) findViewById(R.id.tv_day1_state), (TextView) findViewById(R.id.tv_day2_state), (TextView) findViewById(R.id.tv_day3_state), (TextView) findViewById(R.id.tv_day4_state), (TextView) findViewById(R.id.tv_day5_state), (TextView) findViewById(R.id.tv_day6_state), (TextView) findViewById(R.id.tv_day7_state)};
        this.checkInInfoTv = (TextView) findViewById(R.id.tv_check_in_info);
        // Hidden until updateCountdown decides whether there is anything to show.
        this.checkInInfoTv.setVisibility(View.GONE);
        this.redPacketBtn = (ImageButton) findViewById(R.id.btn_red_packet);
        this.normalBtn = (Button) findViewById(R.id.btn_normal);
        // Initial text only; updateNormalBtn later clears or replaces it.
        this.normalBtn.setText(TextFormatter.format(getString(R.string.component_4_check_in_btn_normal)));
        this.adContainer = (AdContainerView) findViewById(R.id.ad_container);
        this.parentLayout = (LinearLayout) findViewById(R.id.ll_parent);
    }

    /**
     * Fires 5 s after a refresh unless cancelled. It checks only for a zero countdown, not for
     * remaining claims. When the countdown is zero it reports and schedules the reward page;
     * otherwise it only reports.
     */
    private void autoCheckin() {
        if (this.checkInInfo.getCheckinCountdown() == 0) {
            trackCheckIn(0, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            scheduleRewardPage();
        } else {
            trackCheckIn(0, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry that requests a fullscreen ad under a fixed label for any activity. It does not
     * start this activity.
     */
    public static void openPage(Activity activity) {
        AdRequestHelper.requestFullscreen(activity, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * Works only when no claim is possible. With zero remaining it shows fixed text; otherwise it
     * shows the formatted countdown and starts a 1 s timer. For example, countdown 90 gives a
     * 90000 ms timer. When the timer finishes it sets the countdown to 0 and refreshes, so with
     * remain 2 canClaimToday becomes true.
     */
    private void updateCountdown() {
        if (!canClaimToday()) {
            this.checkInInfoTv.setVisibility(View.VISIBLE);
            if (this.checkInInfo.getCheckinRemain() == 0) {
                this.checkInInfoTv.setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            } else {
                this.checkInInfoTv.setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + DurationFormatter.of(getApplicationContext()).format(this.checkInInfo.getCheckinCountdown()));
                CountDownTimer countDownTimer = this.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 1000 times the countdown is computed in int before widening to long, so it holds
                // for countdowns below about 2,147,483 seconds.
                this.countDownTimer = new CountDownTimer(1000 * this.checkInInfo.getCheckinCountdown(), 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cast applies before the division: 89400 ms becomes the int 89400,
                        // then 89 seconds, so the shown value rounds down.
                        CheckInActivity.getCheckInInfoTv(CheckInActivity.this).setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + DurationFormatter.of(CheckInActivity.this.getApplicationContext()).format((int) millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Writes into the same config object held by the LiveData, then redraws
                        // from it.
                        CheckInActivity.getCheckInInfo(CheckInActivity.this).setCheckinCountdown(0);
                        CheckInActivity.callRefreshViews(CheckInActivity.this);
                    }
                };
                this.countDownTimer.start();
            }
        } else {
            this.checkInInfoTv.setVisibility(View.GONE);
        }
    }

    // 调用打点类，上报日志
    private void trackCheckIn(int amount, String detail) {
        // Builds one event carrying check-in times, keep days, the wallet coin balance and a flag
        // chosen by whether the countdown is nonzero. Needs checkInInfo to be set.
        AnalyticsClient analytics = AnalyticsClient.create(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).addParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), this.checkInInfo.getCheckinTimes()).addParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), this.checkInInfo.getCheckinKeepDays()).addParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), WalletViewModel.getInstance().getCoin()).addParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), this.checkInInfo.getCheckinCountdown() != 0 ? StringDecryptor.decryptString(new byte[]{}, new byte[]{}) : StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        // An amount of 0 and a blank detail are left out of the event instead of being sent as
        // empty values.
        if (amount != 0) {
            analytics.addParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), amount);
        }
        if (!JsonUtils.isBlank(detail)) {
            analytics.addParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), detail);
        }
        analytics.report();
    }

    /**
     * Returns silently while an instance is alive. The no-animation flag pairs with finish's
     * overridePendingTransition(0, 0), so both opening and closing skip transitions.
     */
    public static void startForResult(Activity activity, int requestCode) {
        if (isActivityAlive) {
            return;
        }
        Intent intent = new Intent(activity, CheckInActivity.class);
        intent.putExtra(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Posted 2 s after openRewardPage. It shows a full video ad dialog with the given message and
     * enabled set to false. Success passes the returned code to submitCheckIn, failure finishes,
     * and release requests a fullscreen ad.
     */
    private void requestLogin() {
        AdHelper.showFullVideoAd(this.activityRef.get(), new DialogOptions().setMessage(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).setEnabled(false), new Releasable() {
            @Override
            public void onResult(boolean success, String code) {
                if (success) {
                    CheckInActivity.callSubmitCheckIn(CheckInActivity.this, code);
                } else {
                    CheckInActivity.this.finish();
                }
            }

            @Override
            public void release() {
                AdRequestHelper.requestFullscreen((Activity) CheckInActivity.getActivityRef(CheckInActivity.this).get(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * Static bridge for requestLogin's anonymous Releasable.
     */
    public static void callSubmitCheckIn(CheckInActivity checkInActivity, String code) {
        checkInActivity.submitCheckIn(code);
    }

    /**
     * Runs only when the list has exactly seven entries. It fills the labels for days 1, 2, 4, 5
     * and 6 from indexes 0, 1, 3, 4 and 5, and leaves the day 3 and day 7 labels as they are.
     */
    private void fillCoinViews() {
        if (this.checkInInfo.getCheckinCoinList() == null || this.checkInInfo.getCheckinCoinList().size() != 7) {
            return;
        }
        setDayCoin(R.id.tv_day1_coin, String.valueOf(this.checkInInfo.getCheckinCoinList().get(0)));
        setDayCoin(R.id.tv_day2_coin, String.valueOf(this.checkInInfo.getCheckinCoinList().get(1)));
        setDayCoin(R.id.tv_day4_coin, String.valueOf(this.checkInInfo.getCheckinCoinList().get(3)));
        setDayCoin(R.id.tv_day5_coin, String.valueOf(this.checkInInfo.getCheckinCoinList().get(4)));
        setDayCoin(R.id.tv_day6_coin, String.valueOf(this.checkInInfo.getCheckinCoinList().get(5)));
    }

    // 随机生成一条广播文案，并在 2~5 秒后再次刷新
    private void startRandomTextLoop() {
        // Adds six letters 'a' to 'z', from 97 plus a value in [0, 26), and a number from 100 to
        // 998, from nextInt(899) plus 100.
        Random random = new Random();
        String letters = "";
        for (int i = 0; i < 6; i++) {
            letters = letters + ((char) (97.0d + (Math.random() * 26.0d)));
        }
        int number = random.nextInt(899) + 100;
        int roll = random.nextInt(100);
        // roll runs 0 to 99 and picks from cumulative thresholds. The eight options get 16, 8, 9,
        // 9, 20, 9, 10 and 19 of the 100 values; for example roll 50 lands in the fifth option,
        // covering 42 to 61.
        String highlight = roll <= 15 ? StringDecryptor.decryptString(new byte[]{}, new byte[]{})
                : ((double) roll) <= 23.75d ? StringDecryptor.decryptString(new byte[]{}, new byte[]{})
                : ((double) roll) <= 32.5d ? StringDecryptor.decryptString(new byte[]{}, new byte[]{})
                : ((double) roll) <= 41.25d ? StringDecryptor.decryptString(new byte[]{}, new byte[]{})
                : ((double) roll) <= 61.25d ? StringDecryptor.decryptString(new byte[]{}, new byte[]{})
                : ((double) roll) <= 70.0d ? StringDecryptor.decryptString(new byte[]{}, new byte[]{})
                : ((double) roll) <= 80.0d ? StringDecryptor.decryptString(new byte[]{}, new byte[]{})
                : StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        String text = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + letters + number + StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + highlight + StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Colours a span from offset 14 with the highlight's length; 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE. Both offsets must fall inside text, or setSpan throws.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, new byte[]{}))), 14, highlight.length() + 14, 33);
        this.broadcastTv.setText(spannableStringBuilder);
        // nextInt(4) plus 2 gives a 2 to 5 second gap before the next refresh.
        this.randomDelaySeconds = random.nextInt(4) + 2;
        Runnable runnable = this.randomTextRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        // Each run posts itself again, so the loop continues until the handler is cleared by
        // closing or destroying the activity.
        this.randomTextRunnable = () -> {
            startRandomTextLoop();
        };
        this.handler.postDelayed(this.randomTextRunnable, this.randomDelaySeconds * 1000);
    }

    /**
     * Handles the red-packet button. When no claim is possible it just finishes; otherwise it
     * cancels the auto task so the reward page is not scheduled twice, then reports and schedules
     * it.
     */
    private void onNormalBtnClick(View view) {
        if (!canClaimToday()) {
            finish();
            return;
        }
        Runnable runnable = this.autoCheckinRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        if (canClaimToday()) {
            trackCheckIn(0, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            scheduleRewardPage();
        } else {
            trackCheckIn(0, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            finish();
        }
    }

    /**
     * Sends one value in a JSON body. A JSONException is only logged, and the request is still
     * sent with whatever was put.
     */
    private void requestReward(String value, String rewardName) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.newPost(StringResolver.getDisplayName(), StringDecryptor.decryptString(new byte[]{}, new byte[]{})).setParams(params).send(new RewardCallback(JSONObject.class, rewardName));
    }

    /**
     * Parses the reward reply in onBeforeParse. A missing code field reads as -1, so it never
     * counts as success.
     */
    class RewardCallback extends HttpRequest.JsonCallback<JSONObject> {
        final String rewardName;

        RewardCallback(Class<JSONObject> responseType, String rewardName) {
            super(responseType);
            this.rewardName = rewardName;
        }

        @Override
        public void onBeforeParse(JSONObject response) {
            super.onBeforeParse(response);
            try {
                int code = response.optInt(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), -1);
                JSONObject data = response.optJSONObject(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                int amount = data != null ? data.optInt(StringDecryptor.decryptString(new byte[]{}, new byte[]{})) : 0;
                // Success needs code 0, a data object and an amount above 0. The description then
                // comes from the reply's extra object.
                if (code == 0 && data != null && amount > 0) {
                    JSONObject extra = response.optJSONObject(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    // If extra is absent, getInt throws. The catch logs it and no result screen
                    // opens.
                    RewardResultActivity.launch((Activity) CheckInActivity.getActivityRef(CheckInActivity.this).get(), new RewardType().setRewardType(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).setAmount(amount).setRewardName(this.rewardName).setDescription(JsonUtils.formatText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), extra.getInt(StringDecryptor.decryptString(new byte[]{}, new byte[]{})), extra.optDouble(StringDecryptor.decryptString(new byte[]{}, new byte[]{})))).setCancelable(true));
                    return;
                }
                CheckInActivity.this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // finally also runs after the return above, so the activity finishes in every
                // case, with the result screen launched first on success.
                CheckInActivity.this.finish();
            }
        }

        @Override
        public void onError(int code, String message, String detail) {
            super.onError(code, message, detail);
            // Any network error ends the popup.
            CheckInActivity.this.finish();
        }
    }

    /**
     * Fills coins before highlighting, and does nothing until a config has arrived.
     */
    private void updateDays(int keepDays) {
        if (this.checkInInfo == null) {
            return;
        }
        fillCoinViews();
        highlightDays(keepDays);
    }

    // 真正的签到逻辑
    private void submitCheckIn(String code) {
        // Always sends a flag of 1. A non-empty code adds the code, the value 4 and
        // AdUtils.convertCount(4). Both a reply and a null reply finish the activity; a null reply
        // also shows a toast first.
        StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        String prefixedCode = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + code;
        HttpRequest request = HttpRequest.newPost(StringResolver.getDisplayName(), StringDecryptor.decryptString(new byte[]{}, new byte[]{})).putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), 1);
        if (!TextUtils.isEmpty(code)) {
            request.putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), code);
            request.putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), 4);
            request.putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), AdUtils.convertCount(4));
        }
        request.send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(int errorCode, String message, String detail) {
                super.onError(errorCode, message, detail);
                // Shows the server message, or fallback text when it is empty, before finishing.
                ToastUtil.showBottom(CheckInActivity.this.getApplicationContext(), TextUtils.isEmpty(message) ? StringDecryptor.decryptString(new byte[]{}, new byte[]{}) : message);
                CheckInActivity.this.finish();
            }

            @Override
            public void onData(JSONObject response) {
                if (response != null) {
                    int amount = response.optInt(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    CheckInActivity.callTrackCheckIn(CheckInActivity.this, amount, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    // The result screen shows the returned amount and a description built from the
                    // wallet's current coin and cash.
                    RewardResultActivity.launch((Activity) CheckInActivity.getActivityRef(CheckInActivity.this).get(), new RewardType().setAmount(amount).setRewardName(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).setDescription(JsonUtils.formatText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), WalletViewModel.getInstance().getCoin(), WalletViewModel.getInstance().getCash())).setCancelable(true));
                } else {
                    ToastUtil.showBottom(CheckInActivity.this.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                }
                CheckInActivity.this.finish();
            }
        });
    }

    private void claimReward() {
        // In plain mode a tap with no claim available just closes. In red-packet mode it
        // continues, since that button is visible only while claimable.
        if (!this.displayRpBtn && !canClaimToday()) {
            finish();
            return;
        }
        Runnable runnable = this.autoCheckinRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        // Marks a stored flag true, reports and shows a rewarded ad before posting the check-in
        // with a flag of 0.
        PrefsUtil.putBoolean(this, StringDecryptor.decryptString(new byte[]{}, new byte[]{}), true);
        trackCheckIn(0, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        AdRequestHelper.showRewarded(this.activityRef.get(), this.rewardPage);
        HttpRequest.newPost(StringResolver.getDisplayName(), StringDecryptor.decryptString(new byte[]{}, new byte[]{})).putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), 0).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            // Runs with the result screen's callback value. A match with a fixed value opens the
            // login-gated dialog and reports the amount; any other result finishes the activity.
            private void handleCheckResult(String event, int amount, String result) {
                if (StringDecryptor.decryptString(new byte[]{}, new byte[]{}).equals(result)) {
                    CheckInActivity.callEnsureLogin(CheckInActivity.this, event, StringDecryptor.decryptString(new byte[]{}, new byte[]{}), StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    CheckInActivity.callTrackCheckIn(CheckInActivity.this, amount, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                } else {
                    CheckInActivity.this.finish();
                }
            }

            @Override
            public void onError(int errorCode, String message, String detail) {
                super.onError(errorCode, message, detail);
                ToastUtil.showBottom(CheckInActivity.this.getApplicationContext(), TextUtils.isEmpty(message) ? StringDecryptor.decryptString(new byte[]{}, new byte[]{}) : message);
                CheckInActivity.this.finish();
            }

            @Override
            public void onFinish(boolean cache) {
                super.onFinish(cache);
            }

            @Override
            public void onData(JSONObject response) {
                if (response != null) {
                    int amount = response.optInt(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    JSONObject data = response.optJSONObject(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    // A missing data object becomes an empty one, so count and event fall back to
                    // the optInt and optString defaults instead of throwing.
                    if (data == null) {
                        data = new JSONObject();
                    }
                    int count = data.optInt(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    String event = data.optString(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    CheckInActivity.callTrackCheckIn(CheckInActivity.this, amount, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    // The format pattern must take an int and then a double in that order, or
                    // String.format throws. The activity stays open until handleCheckResult
                    // decides.
                    RewardResultActivity.launchWithCallback((Activity) CheckInActivity.getActivityRef(CheckInActivity.this).get(), new RewardType().setRewardType(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).setAmount(amount).setRewardName(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).setDescription(String.format(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), Integer.valueOf(WalletViewModel.getInstance().getCoin()), Double.valueOf(WalletViewModel.getInstance().getCash()))).setButtonText(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).setCount(count).setPosition(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).setCloseable(true).setCancelable(true), CheckInActivity.activityNameOf(CheckInActivity.this), result -> handleCheckResult(event, amount, result));
                    // Stores false in MMKV after the result screen has been launched.
                    MMKV.defaultMMKV().encode(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), false);
                } else {
                    ToastUtil.showBottom(CheckInActivity.this.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    CheckInActivity.this.finish();
                }
            }
        });
    }

    /**
     * Static accessor the timer's anonymous class uses to update the label.
     */
    public static TextView getCheckInInfoTv(CheckInActivity checkInActivity) {
        return checkInActivity.checkInInfoTv;
    }

    /**
     * Looks up the view on each call, so an id missing from the layout gives null and a
     * NullPointerException.
     */
    private TextView setDayCoin(@IdRes int id, CharSequence charSequence) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(charSequence);
        return textView;
    }

    /**
     * Same dialog flow as requestLogin, but success calls requestReward with trackEvent and
     * reportMessage. reportMessage is used both as the reward name and as release's fullscreen
     * label.
     */
    private void ensureLoginThenReport(final String trackEvent, String message, final String reportMessage) {
        AdHelper.showFullVideoAd(this.activityRef.get(), new DialogOptions().setMessage(message).setEnabled(false), new Releasable() {
            @Override
            public void onResult(boolean success, String code) {
                if (success) {
                    CheckInActivity.callReportCheckIn(CheckInActivity.this, trackEvent, reportMessage);
                } else {
                    CheckInActivity.this.finish();
                }
            }

            @Override
            public void release() {
                AdRequestHelper.requestFullscreen((Activity) CheckInActivity.getActivityRef(CheckInActivity.this).get(), reportMessage);
            }
        });
    }

    private String getActivityName() {
        // Gives the runtime class's simple name, passed as the caller name to launchWithCallback.
        return getClass().getSimpleName();
    }

    // 跳转到视频激励页面
    private void openRewardPage() {
        // Reads the LiveData's current value rather than this.checkInInfo, and does nothing if
        // that value is null.
        CheckinPopupConfig checkInInfo = WalletViewModel.getInstance().getLoginState().getValue();
        if (checkInInfo == null) {
            return;
        }
        AdRequestHelper.showRewarded(this.activityRef.get(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        // Posted on the shared handler, so closing the popup within 2 s also cancels the dialog.
        this.handler.postDelayed(() -> {
            requestLogin();
        }, 2000L);
        String message = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        // keepDays 4 keeps the initial message and 7 uses a fixed one. Any other value reads the
        // coin at index keepDays, which is the next day's reward since index 0 is day 1. For
        // example keepDays 2 with [10,20,30,...] gives 30. A short list or a coin of 0 uses
        // another fixed message.
        int checkinKeepDays = checkInInfo.getCheckinKeepDays();
        if (checkinKeepDays != 4) {
            if (checkinKeepDays != 7) {
                int coin = (checkInInfo.getCheckinCoinList() == null || checkInInfo.getCheckinCoinList().size() <= checkinKeepDays) ? 0 : checkInInfo.getCheckinCoinList().get(checkinKeepDays).intValue();
                if (coin > 0) {
                    message = String.format(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), Integer.valueOf(coin));
                } else {
                    message = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
                }
            } else {
                message = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            }
        }
        // The chosen message goes to VideoRewardActivity as an extra, and the launch skips
        // animation.
        Intent intent = new Intent(this.activityRef.get(), VideoRewardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), message);
        startActivity(intent);
    }

    /**
     * Static bridge that lets the countdown's onFinish redraw the views.
     */
    public static void callRefreshViews(CheckInActivity checkInActivity) {
        checkInActivity.refreshViews();
    }

    // 高亮已连续签到的天数，当天显示剩余状态和动画
    private void highlightDays(int keepDays) {
        // Loops over min(keepDays, 7) days, so 0 or a negative value changes nothing and later
        // days stay untouched. The day equal to keepDays gets the green style, the remaining count
        // and a looping Lottie, but only while remain is above 0. Every other covered day gets
        // grey styling, with a distinct background for day 3 and the large style for day 7.
        // Example: keepDays 3 and remain 2 give grey days 1 and 2 and green day 3.
        boolean noRemain = this.checkInInfo.getCheckinRemain() == 0;
        TextView[] stateViews = this.dayStateViews;
        int count = keepDays > stateViews.length ? stateViews.length : keepDays;
        for (int index = 0; index < count; index++) {
            int day = index + 1;
            boolean isLastDay = day == 7;
            TextView textView = this.dayStateViews[index];
            if (day == keepDays && !noRemain) {
                int background = isLastDay ? R.drawable.ten_green_big : R.drawable.tian_green_bottom;
                textView.setBackgroundResource(background);
                textView.setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + this.checkInInfo.getCheckinRemain() + StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                LottieAnimationView lottieAnimationView = this.dayLottieViews[index];
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                // -1 is an infinite repeat for Lottie; it is applied after playAnimation starts.
                lottieAnimationView.setRepeatCount(-1);
            } else {
                this.dayBgViews[index].setBackgroundResource(day == 3 ? R.drawable.five_gray : isLastDay ? R.drawable.ten_gray : R.drawable.tian_dark);
                textView.setBackgroundResource(isLastDay ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                textView.setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static bridge for trackCheckIn from the request callbacks.
     */
    public static void callTrackCheckIn(CheckInActivity checkInActivity, int amount, String detail) {
        checkInActivity.trackCheckIn(amount, detail);
    }

    private void onCloseClick(View view) {
        // Clears the auto task, the broadcast loop and any pending dialog before reporting, so
        // none of them runs after the popup closes.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        trackCheckIn(0, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        finish();
    }

    /**
     * Static bridge used by claimReward's result callback.
     */
    public static void callEnsureLogin(CheckInActivity checkInActivity, String trackEvent, String message, String reportMessage) {
        checkInActivity.ensureLoginThenReport(trackEvent, message, reportMessage);
    }

    @Override
    public void finish() {
        super.finish();
        // Drops the exit transition on every finish, matching the no-animation launch.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it affects the layout inflated next.
        ActivityHelper.applyTheme(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);
        // activityRef and bindViews must come before startRandomTextLoop, which writes to
        // broadcastTv.
        this.activityRef = new WeakReference<>(this);
        bindViews();
        startRandomTextLoop();
        isActivityAlive = true;
        Intent intent = getIntent();
        if (intent != null) {
            this.firstObserve = intent.getBooleanExtra(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), this.firstObserve);
        }
        if (!this.firstObserve) {
            WalletViewModel.getInstance().startLoginForResult(null, 0);
        }
        // Observing with this as lifecycle owner stops delivery once the activity is destroyed.
        // LiveData replays its current value on subscribe, which is the delivery the firstObserve
        // flag drops.
        WalletViewModel.getInstance().getLoginState().observe(this, checkInInfo -> {
            onCheckInInfoChanged(checkInInfo);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handler and cancelling the timer stops callbacks into a destroyed activity.
        // Resetting the static flag lets startForResult open the popup again.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isActivityAlive = false;
    }

    /**
     * True only when a config is loaded, the countdown is 0 and remain is above 0. For example,
     * countdown 0 with remain 1 is true, while countdown 30 with remain 1 or countdown 0 with
     * remain 0 is false.
     */
    public boolean canClaimToday() {
        return this.checkInInfo != null && this.checkInInfo.getCheckinCountdown() == 0 && this.checkInInfo.getCheckinRemain() > 0;
    }
}
