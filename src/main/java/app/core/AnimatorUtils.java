/*
 * Writes 1.0 into a static float field of ValueAnimator, named by a decoded string, on Android O
 * and later when animators are enabled.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Build;

import java.lang.reflect.Field;

import StringCipher.StringDecoder;

public class AnimatorUtils {

    public static void fixAnimatorDuration(){
        // areAnimatorsEnabled exists only from API 26, so this check must come first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (!ValueAnimator.areAnimatorsEnabled()) return;
        try {
            Field field = ValueAnimator.class.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            field.setAccessible(true);
            field.setFloat(null,1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
