/*
 * Shows a consent screen, started for a result, with a brief view (agree and decline buttons) and
 * a detail view (exit and confirm buttons). Static helpers start it with REQUEST_CODE, optionally
 * through an extra that opens it straight on the detail view, and read or clear the stored
 * agreement flag. Both views end in finishWithResult, which on RESULT_OK stores the flag and
 * notifies the ad and initialization code before finishing. Links in the text open web pages
 * through WebLauncher, and the back key is consumed, so only the buttons end the screen.
 */
package com.quasanex.axoroya.travel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quasanex.common.browser.R;
import com.quasanex.core.init.AppInitializer;
import com.brivolix.cote.SplashManager;
import com.welvanix.ejusowu.LoginManager;

import ad.jsbridge.AdUtils;

import activity.ActivityHelper;

import app.web.WebLauncher;

import app.ui4.PrefsUtil;

import app.util3.ActivityUtils;

import app.auth3.StringFogDecryptor;

import app.toast.ToastUtil;

public class PrivacyPolicyActivity extends FragmentActivity {

    private ImageView headerImage;
    private TextView titleView;
    private TextView contentView;
    private TextView positiveButton;
    private TextView negativeButton;
    private CheckBox agreeCheckBox;
    /**
     * Loaded in onCreate from the login options. When true, both confirm handlers refuse to finish
     * until the checkbox of the current view is ticked.
     */
    public boolean mustAgree;
    /**
     * Both launchers use this code, so the caller's onActivityResult can match the result.
     */
    public static final int REQUEST_CODE = 70;
    /**
     * Preference key for the agreement: finishWithResult writes true under it on RESULT_OK, and
     * resetAgreed writes false.
     */
    private static final String KEY_AGREED = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    /**
     * Boolean intent extra. When true, onCreate skips the brief view and opens the detail view.
     */
    private static final String EXTRA_SHOW_DETAIL = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    private CheckBox unusedCheckBox;

    /**
     * Returns true at once if agreement is already stored. Otherwise it starts this screen for a
     * result with a fade and returns false, so the caller should wait for onActivityResult with
     * REQUEST_CODE. A null activity returns false and starts nothing.
     */
    public static boolean showIfNeeded(Activity activity) {
        if (activity == null) return false;

        if (PrivacyPolicyActivity.isAgreed(activity.getApplicationContext())) {
            return true;
        } else {
            ActivityUtils.startActivityForResult(activity, PrivacyPolicyActivity.class, PrivacyPolicyActivity.REQUEST_CODE);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return false;
        }
    }

    /**
     * Confirm handler of the detail view. The checkbox is passed in because only the brief view's
     * checkbox is kept in a field. An unticked box while mustAgree is set shows a toast and leaves
     * the screen open.
     */
    private void onDetailOkClick(CheckBox inputAgree, View view) {
        if (mustAgree) {
            if (inputAgree.isChecked()) {
                finishWithResult(RESULT_OK);
            } else {
                ToastUtil.show(getApplicationContext(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            }
        } else {
            finishWithResult(RESULT_OK);
        }
    }

    /**
     * Declining does not cancel here; checkMustAgree decides the outcome.
     */
    private void onNegativeClick(View view) {
        checkMustAgree();
    }

    public static boolean isAgreed(Context context) {
        return PrefsUtil.getBoolean(context, KEY_AGREED);
    }

    /**
     * Uses the splash config, which is separate from the login option behind mustAgree. If
     * agreement is not mandatory, declining still finishes with RESULT_OK and records agreement.
     * If it is mandatory, the user is moved to the detail view, which can only be left through
     * exit or confirm.
     */
    private void checkMustAgree() {
        if (!SplashManager.getInstance().getSplashConfig().isMustAgreeProtocol()) {
            finishWithResult(RESULT_OK);
        } else {
            showDetailContent();
        }
    }

    /**
     * The only path to RESULT_CANCELED; the stored flag is left as it was.
     */
    private void onExitClick(View view) {
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * Unlike showIfNeeded, this launches whatever the stored flag says, and it opens on the detail
     * view.
     */
    public static void startWithDetail(Activity activity) {
        Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_SHOW_DETAIL, true);
        ActivityUtils.startActivityForResult(activity, PrivacyPolicyActivity.class, extras, PrivacyPolicyActivity.REQUEST_CODE);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * With the flag cleared, the next showIfNeeded call launches the screen again.
     */
    public static void resetAgreed(Context context) {
        PrefsUtil.putBoolean(context, KEY_AGREED, false);
    }

    /**
     * Same rule as onDetailOkClick, but it checks agreeCheckBox from the brief view.
     */
    private void onPositiveClick(View view) {
        if (this.mustAgree) {
            if (this.agreeCheckBox.isChecked()) {
                finishWithResult(RESULT_OK);
            } else {
                ToastUtil.show(getApplicationContext(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            }
        } else {
            finishWithResult(RESULT_OK);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, ahead of any view inflation.
        ActivityHelper.applyWindowStyle(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);

        // initialize
        headerImage = this.findViewById(R.id.iv_header);
        titleView = this.findViewById(R.id.tv_title);
        contentView = this.findViewById(R.id.tv_content);
        positiveButton = this.findViewById(R.id.tv_positive);
        negativeButton = this.findViewById(R.id.tv_negative);

        agreeCheckBox = this.findViewById(R.id.cb_privacy);
        agreeCheckBox.setChecked(false);

        mustAgree = LoginManager.getInstance().getOptions().isAgreeCheckRequired();

        // With the detail extra, onCreate returns before the brief buttons get listeners or the
        // brief checkbox gets its visibility; showDetailContent wires its own buttons.
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_SHOW_DETAIL, false)) {
            showDetailContent();
            return;
        }
        showBriefContent();
        positiveButton.setOnClickListener(v -> onPositiveClick(v));
        negativeButton.setOnClickListener(v -> onNegativeClick(v));
        // The checkbox is shown only when onPositiveClick will require its tick.
        if (mustAgree) {
            agreeCheckBox.setVisibility(View.VISIBLE);
        } else {
            agreeCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back presses, so the screen cannot close without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When visit recording is enabled, a true flag is stored under its own preference key before
     * the page opens.
     */
    public void openUserAgreement() {
        if (LoginManager.getInstance().getOptions().isVisitRecordEnabled()) {
            PrefsUtil.putBoolean(PrivacyPolicyActivity.this, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), true);
        }
        WebLauncher.openWebPage(this);
    }

    /**
     * Hides the first content container, shows the second, and fills it: body text with two links,
     * a bold colored title, exit and confirm labels, and the second checkbox. Reached from
     * onCreate through the extra, or later from checkMustAgree when declining is not allowed.
     */
    public void showDetailContent() {
        this.findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        this.findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        // Fixed offsets into the appended text: characters 3 to 6 (end 7 is exclusive) open the
        // user agreement and 8 to 11 the privacy policy. Text shorter than 12 characters makes
        // setSpan throw IndexOutOfBoundsException.
        spannable.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUserAgreement();
            }
        }, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // set privacy policy link
        spannable.setSpan(new LinkSpan() {
                              @Override
                              public void onClick(@NonNull View widget) {
                                  openPrivacyPolicy();
                              }
                          }
                , 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // With dip set to true, size 15 is in density-independent pixels; this span covers the
        // whole text.
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView contentView2 = this.findViewById(R.id.tv_content_2);
        contentView2.setText(spannable);
        // LinkMovementMethod routes taps to the ClickableSpan handlers; without it the links are
        // drawn but do nothing.
        contentView2.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder titleSpan = new SpannableStringBuilder(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        titleSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, titleSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))), 0, titleSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, titleSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView title2 = this.findViewById(R.id.tv_title);
        title2.setText(titleSpan);

        TextView exitButton = this.findViewById(R.id.tv_exit_app);
        TextView okButton = this.findViewById(R.id.tv_ok);
        // Looked up locally and captured by the confirm lambda below, since this checkbox has no
        // field.
        CheckBox inputAgree = this.findViewById(R.id.cb_privacy2);
        inputAgree.setChecked(false);
        if (mustAgree) {
            inputAgree.setVisibility(View.VISIBLE);
        } else {
            inputAgree.setVisibility(View.GONE);
        }

        SpannableStringBuilder exitText = new SpannableStringBuilder(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        exitText.setSpan(new AbsoluteSizeSpan(18, true), 0, exitText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        exitButton.setText(exitText);

        SpannableStringBuilder okText = new SpannableStringBuilder(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        okText.setSpan(new AbsoluteSizeSpan(18, true), 0, okText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        okButton.setText(okText);

        exitButton.setOnClickListener(v -> onExitClick(v));
        okButton.setOnClickListener(v -> onDetailOkClick(inputAgree, v));
    }

    /**
     * Builds the brief view: a header and four more lines joined by appendNewLine, with two links
     * near the end, then labels the agree and decline buttons. The separate title view is hidden
     * because the header is part of the body text.
     */
    public void showBriefContent() {
        titleView.setVisibility(View.GONE);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String header = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        spannable.append(header);
        appendNewLine(spannable);
        spannable.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        appendNewLine(spannable);
        spannable.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        appendNewLine(spannable);
        spannable.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        appendNewLine(spannable);
        spannable.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));

        // Header styling covers [0, header.length()), which is correct only because the header is
        // appended first.
        spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, header.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))), 0, header.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, header.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // link positions are counted back from the end of the last appended line
        spannable.setSpan(new LinkSpan() {
                              // With L as the full text length, this link covers [L-38, L-32) and
                              // the next covers [L-31, L-23). For L = 100 that is characters 62 to
                              // 67 and 69 to 76, six and eight characters with one unlinked
                              // between them. L under 38 makes this setSpan throw.
                              @Override
                              public void onClick(@NonNull View widget) {
                                  openUserAgreement();
                              }

                              @Override
                              public void updateDrawState(@NonNull TextPaint ds) {
                                  super.updateDrawState(ds);
                                  ds.setUnderlineText(false);
                              }
                          }
                , spannable.length() - 38, spannable.length() - 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // set privacy policy link
        spannable.setSpan(new LinkSpan() {
                              @Override
                              public void onClick(@NonNull View widget) {
                                  openPrivacyPolicy();
                              }
                          }
                , spannable.length() - 31, spannable.length() - 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(spannable);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder buttonText = new SpannableStringBuilder(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        buttonText.setSpan(new AbsoluteSizeSpan(18, true), 0, buttonText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        positiveButton.setText(buttonText);

        SpannableStringBuilder closeText = new SpannableStringBuilder(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        // The decline label is sized 15, against 18 for the agree label.
        closeText.setSpan(new AbsoluteSizeSpan(15, true), 0, closeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        negativeButton.setText(closeText);

    }

    /**
     * Appends a newline that has its own 4dp size span; showBriefContent calls it between each
     * pair of body lines.
     */
    public void appendNewLine(SpannableStringBuilder spannable) {
        spannable.append("\n", new AbsoluteSizeSpan(4, true), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same visit-record step as openUserAgreement under a separate key, but opens the home page
     * instead.
     */
    public void openPrivacyPolicy() {
        if (LoginManager.getInstance().getOptions().isVisitRecordEnabled()) {
            PrefsUtil.putBoolean(PrivacyPolicyActivity.this, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), true);
        }
        WebLauncher.openHomePage(this);
    }

    /**
     * Every button path ends here. RESULT_OK stores KEY_AGREED, so later showIfNeeded calls return
     * true at once, and notifies the ad and initialization code before setResult. Any other code
     * only sets the result and finishes.
     */
    public void finishWithResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            PrefsUtil.putBoolean(getApplicationContext(), KEY_AGREED, true);
            AdUtils.setAgreedFlag();
            AppInitializer.onPrivacyAgreed();
        }

        this.setResult(resultCode);
        this.finish();
        // Zero animation ids turn off the exit transition after finish.
        this.overridePendingTransition(0, 0);
    }

    // Clickable text drawn in blue without underline
    public static abstract class LinkSpan extends ClickableSpan {
        /**
         * Overrides without calling super, so ClickableSpan's default link color and underline are
         * replaced by a fixed blue (99, 169, 248) with no underline.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.rgb(99, 169, 248));
            ds.setUnderlineText(false);
        }
    }
}
