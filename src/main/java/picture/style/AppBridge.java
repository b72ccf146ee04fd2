package picture.style;

import com.luck.picture.lib.style.PictureWindowAnimationStyle;

/** The picker's window animations (enter and exit). */
public class AppBridge {
    private int activityEnterAnim;
    private int activityExitAnim;

    public void setActivityEnterAnim(int anim) {
        this.activityEnterAnim = anim;
    }

    public void setActivityExitAnim(int anim) {
        this.activityExitAnim = anim;
    }

    PictureWindowAnimationStyle toStyle() {
        return new PictureWindowAnimationStyle(activityEnterAnim, activityExitAnim);
    }
}
