package app.config3;

import android.view.ViewGroup;

import com.app.ad.model.AdConfig;

/**
 * Options for showing an ad: the ad code (message), the container it goes in, and the switches
 * the ad helpers read. Setters chain.
 */
public class DialogOptions {

    private String message;
    private ViewGroup container;
    private boolean enabled;
    private boolean autoDismiss;
    private boolean portrait = true;
    private boolean mode;
    private int padding;
    private int textSize;
    private int adType;
    private String positiveText;
    private String negativeText;

    public DialogOptions setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public DialogOptions setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public DialogOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DialogOptions setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public DialogOptions setPortrait(boolean portrait) {
        this.portrait = portrait;
        return this;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public int getOrientation() {
        return portrait ? AdConfig.VIDEO_ORIENTATION_VERTICAL : AdConfig.VIDEO_ORIENTATION_HORIZONTAL;
    }

    public DialogOptions setMode(boolean mode) {
        this.mode = mode;
        return this;
    }

    public DialogOptions setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public int getPadding() {
        return padding;
    }

    public DialogOptions setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getAdType() {
        return adType;
    }

    public DialogOptions setButtonTexts(String positiveText, String negativeText) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        return this;
    }

    public void clearButtonTexts() {
        setButtonTexts(null, null);
    }

    /** True while the caller has set its own button texts. */
    public boolean isCustomButtons() {
        return positiveText != null || negativeText != null;
    }
}
