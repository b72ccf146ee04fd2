/*
 * Collects dialog settings through chainable setters that return this, and exposes them through
 * getters for the code that renders the dialog. Several setters change more than one field.
 * setImage and setUrlWithFallback also set the content type, the combined text setters turn text
 * display on, and setButtonTexts hides the negative button. A later call overwrites what an
 * earlier one set, so the order of calls decides the final state. getOrientation and
 * setTagWithTimeout derive values instead of returning or storing their input as given.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.ViewGroup;

public class DialogBuilder {
    private Activity activity;
    private ViewGroup container;
    /**
     * Read only by getOrientation, and only while orientation is still -1.
     */
    private boolean isLandscape;
    private boolean isDismissOnBack;
    private boolean isCancelable;
    private boolean isDismissible;
    private boolean isFullScreen;
    /**
     * Dimming is on unless setDimBehind(false) is called.
     */
    private boolean isDimBehind = true;
    private boolean isPortrait;
    /**
     * Content kind. It is 0 until setImage sets 1 or setUrlWithFallback sets 2, and whichever of
     * these runs last wins.
     */
    private int type;
    /**
     * -1 means no explicit orientation, which makes getOrientation fall back to a value based on
     * isLandscape.
     */
    private int orientation = -1;
    /**
     * Stays -1 until setTagWithTimeout runs. That setter only ever stores a value above zero.
     */
    private int timeout = -1;
    private int imageResId;
    private int width;
    private int height;
    /**
     * Starts at 2 rather than 0 and changes only through setStyle.
     */
    private int style = 2;
    private int maxHeight;
    /**
     * Starts true. setButtonTexts turns it off as a side effect.
     */
    private boolean isShowNegative = true;
    private boolean isTextEnabled;
    private boolean isAnimate = true;
    private boolean isCancelOnTouchOutside;
    private boolean isShowButtons = true;

    private String imageName;
    private String imageFallback;
    private String url;
    private String urlFallback;
    private String title;
    private String message;
    private String subtitle;
    private String subMessage;
    private String hint;
    private String tag;
    private String headerText;
    private String positiveText;
    private String negativeText;

    public DialogBuilder setDismissOnBack(boolean isDismissOnBack2) {
        this.isDismissOnBack = isDismissOnBack2;
        return this;
    }

    public String getHint() {
        return this.hint;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * The null check comes first, so isDestroyed and isFinishing are never called on a missing
     * activity. The method returns true if any of the three conditions holds.
     */
    public boolean isActivityInvalid() {
        Activity activity2 = this.activity;
        return activity2 == null || activity2.isDestroyed() || this.activity.isFinishing();
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    /**
     * The constructors set only the activity and, optionally, the container or title. Every other
     * field keeps its default until a setter runs.
     */
    public DialogBuilder(Activity activity2) {
        this.activity = activity2;
    }

    public DialogBuilder(Activity activity2, ViewGroup container2) {
        this.activity = activity2;
        this.container = container2;
    }

    public DialogBuilder(Activity activity2, String title2) {
        this.activity = activity2;
        this.title = title2;
    }

    public DialogBuilder setTitle(String title2) {
        this.title = title2;
        return this;
    }

    public int getWidth() {
        return this.width;
    }


    public int getHeight() {
        return this.height;
    }

    public int getStyle() {
        return this.style;
    }

    /**
     * Example: with orientation at -1 and isLandscape false the result is 4, and with isLandscape
     * true it is 5. After setOrientation(7) the result is 7 whatever the flag says.
     */
    public int getOrientation() {
        int i = this.orientation;
        if (i != -1) {
            return i;
        }
        // No explicit orientation set: derive it from the landscape flag
        return this.isLandscape ? 5 : 4;
    }

    /**
     * Also sets isShowNegative to false, even though the negative text is still stored. A later
     * setShowNegative(true) is needed to show that button again.
     */
    public DialogBuilder setButtonTexts(String positiveButtonText, String negativeButtonText) {
        this.isShowNegative = false;
        this.positiveText = positiveButtonText;
        this.negativeText = negativeButtonText;
        return this;
    }

    public String getPositiveText() {
        return this.positiveText;
    }
    public String getSubMessage() {
        return this.subMessage;
    }

    public boolean isTextEnabled() {
        return this.isTextEnabled;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isShowNegative() {
        return this.isShowNegative;
    }

    public boolean isShowButtons() {
        return this.isShowButtons;
    }

    public String getImageName() {
        return this.imageName;
    }

    public int getImageResId() {
        return this.imageResId;
    }

    public String getImageFallback() {
        return this.imageFallback;
    }

    public String getMessage() {
        return this.message;
    }

    public String getNegativeText() {
        return this.negativeText;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrlFallback() {
        return this.urlFallback;
    }

    public int getType() {
        return this.type;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isCancelable() {
        return this.isCancelable;
    }

    public boolean isDismissible() {
        return this.isDismissible;
    }

    public boolean isCancelOnTouchOutside() {
        return this.isCancelOnTouchOutside;
    }

    public boolean isFullScreen() {
        return this.isFullScreen;
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public boolean isDimBehind() {
        return this.isDimBehind;
    }

    public boolean isAnimate() {
        return this.isAnimate;
    }

    public String getTag() {
        return this.tag;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public boolean isDismissOnBack() {
        return this.isDismissOnBack;
    }

    public boolean isLandscape() {
        return this.isLandscape;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public DialogBuilder setStyle(int style2) {
        this.style = style2;
        return this;
    }

    public DialogBuilder setFullScreen(boolean isFullScreen2) {
        this.isFullScreen = isFullScreen2;
        return this;
    }

    public DialogBuilder setSize(int width2, int height2) {
        this.width = width2;
        this.height = height2;
        return this;
    }

    public DialogBuilder setShowNegative(boolean show) {
        this.isShowNegative = show;
        return this;
    }

    public DialogBuilder setShowButtons(boolean show) {
        this.isShowButtons = show;
        return this;
    }

    public DialogBuilder setMessage(String message2) {
        this.message = message2;
        return this;
    }

    public DialogBuilder setHint(String hint2) {
        this.hint = hint2;
        return this;
    }

    public DialogBuilder setMaxHeight(int maxHeight2) {
        this.maxHeight = maxHeight2;
        return this;
    }

    public DialogBuilder setSubMessage(String subMessage2){
        this.subMessage = subMessage2;
        return this;
    }

    /**
     * Sets type to 1. Any url fields stored earlier stay in place, but type no longer selects
     * them.
     */
    public DialogBuilder setImage(String imageName2, int imageResId2, String imageFallback2) {
        this.type = 1;
        this.imageName = imageName2;
        this.imageResId = imageResId2;
        this.imageFallback = imageFallback2;
        return this;
    }

    /**
     * Sets type to 2. If called after setImage it replaces that type, while the image fields
     * remain stored.
     */
    public DialogBuilder setUrlWithFallback(String url2, String fallbackUrl) {
        this.type = 2;
        this.url = url2;
        this.urlFallback = fallbackUrl;
        return this;
    }

    /**
     * Turns isTextEnabled on. Calling setTitle or setMessage on its own leaves that flag
     * unchanged.
     */
    public DialogBuilder setTitleAndMessage(String title2, String message2){
        this.isTextEnabled = true;
        this.title = title2;
        this.message = message2;
        return this;
    }

    /**
     * Because the flag is shared, calling this after a text setter decides whether text is finally
     * shown.
     */
    public DialogBuilder setTextEnabled(boolean enable) {
        this.isTextEnabled = enable;
        return this;
    }
    /**
     * Writes all four text fields and enables text. A null argument overwrites any value set
     * before.
     */
    public DialogBuilder setFullTexts(String title2, String message2, String subtitle2, String subMessage2){
        this.isTextEnabled = true;
        this.title = title2;
        this.message = message2;
        this.subtitle = subtitle2;
        this.subMessage = subMessage2;
        return this;
    }

    /**
     * Unlike setFullTexts, this leaves subMessage as it was.
     */
    public DialogBuilder setTitleMessageSubtitle(String title2, String message2, String subtitle2) {
        this.isTextEnabled = true;
        this.title = title2;
        this.message = message2;
        this.subtitle = subtitle2;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        return this;
    }

    public DialogBuilder setDismissible(boolean dismissible) {
        this.isDismissible = dismissible;
        return this;
    }

    public DialogBuilder setOrientation(int orientation2) {
        this.orientation = orientation2;
        return this;
    }

    /**
     * Each call sets one of the two flags to true and never clears either. getOrientation reads
     * only isLandscape, so once true has been passed, a later false does not change the result.
     */
    public DialogBuilder setOrientationFlag(boolean isLandscape2) {
        if (isLandscape2) {
            this.isLandscape = true;
        } else {
            this.isPortrait = true;
        }
        return this;
    }

    public DialogBuilder setSubtitle(String subtitle2) {
        this.subtitle = subtitle2;
        return this;
    }

    public DialogBuilder setCancelOnTouchOutside(boolean isCancelOnTouchOutside2) {
        this.isCancelOnTouchOutside = isCancelOnTouchOutside2;
        return this;
    }

    public DialogBuilder setAnimate(boolean isAnimate2) {
        this.isAnimate = isAnimate2;
        return this;
    }

    public DialogBuilder setHeaderText(String headerText2) {
        this.headerText = headerText2;
        return this;
    }

    public DialogBuilder setDimBehind(boolean isDimBehind2) {
        this.isDimBehind = isDimBehind2;
        return this;
    }

    /**
     * A timeout of zero or less is replaced by 1022. For example, a timeout of 0 stores 1022,
     * while 500 is stored as 500.
     */
    public DialogBuilder setTagWithTimeout(String tag2, int timeout2) {
        this.tag = tag2;
        if (timeout2 <= 0) {
            timeout2 = 1022;
        }
        this.timeout = timeout2;
        return this;
    }
}
