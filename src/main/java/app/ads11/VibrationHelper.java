/*
 * Starts, repeats and cancels device vibration through one Vibrator that is looked up lazily and
 * then kept in a static field. Each public call gets it through getVibrator and does nothing when
 * no vibrator could be obtained. When the caller passes null attributes, the alarm-usage defaults
 * are used instead.
 */
package app.ads11;

import android.Manifest;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.annotation.RequiresPermission;

import com.app.core.App;

import app.crypto.StringCipher;

public class VibrationHelper {

    /**
     * Fallback for every call given null attributes: alarm usage with an unknown content type.
     */
    private static final AudioAttributes defaultAttributes = new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build();

    /**
     * getVibrator fills this on the first successful lookup and reuses it afterwards; while it
     * stays null, each call repeats the lookup.
     */
    private static Vibrator vibrator;

    private VibrationHelper() {
        // Throwing here stops even reflective construction, so the class can be used only through
        // its static methods.
        throw new UnsupportedOperationException(StringCipher.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * 开始振动
     *
     * @param milliseconds 振动时长
     * @param attributes   {@link AudioAttributes}
     * @see AudioAttributes
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibrate(long milliseconds, AudioAttributes attributes) {
        Vibrator vibrator = getVibrator();
        // A missing vibrator makes the call a silent no-op instead of an exception; vibratePattern
        // and cancel use the same guard.
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(milliseconds, attributes == null ? defaultAttributes : attributes);
    }

    /**
     * 以自定义模式重复振动
     *
     * @param pattern    pattern 数组根据每个索引的偶数/奇数值表示暂停和振动的持续时间（以毫秒为单位）
     * @param repeat     开始重复的索引，-1 表示不重复
     * @param attributes {@link AudioAttributes}
     * @see AudioAttributes
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibratePattern(long[] pattern, int repeat, AudioAttributes attributes) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(pattern, repeat, attributes == null ? defaultAttributes : attributes);
    }

    /**
     * 取消振动
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void cancel() {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        vibrator.cancel();
    }

    /**
     * 以自定义模式重复振动
     *
     * @param pattern pattern 数组根据每个索引的偶数/奇数值表示暂停和振动的持续时间（以毫秒为单位）
     * @param repeat  开始重复的索引，-1 表示不重复
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibratePatternRepeat(long[] pattern, int repeat) {
        // Passes null attributes, so the alarm-usage defaults apply.
        vibratePattern(pattern, repeat, null);
    }

    public static void vibrateEmpty() {
        vibratePattern(new long[]{}, -1, null);
    }

    private static Vibrator getVibrator() {
        if (vibrator == null) {
            // VibratorManager exists from API level 31; there the default vibrator comes from the
            // manager, while older releases return a Vibrator straight from the service lookup.
            if (Build.VERSION.SDK_INT >= 31) {
                VibratorManager vibratorManager = (VibratorManager) App.instance.getSystemService(StringCipher.decode(new byte[] {}, new byte[] {}));
                // If the manager cannot be obtained, the field stays null and the next call tries
                // again.
                if (vibratorManager != null) {
                    vibrator = vibratorManager.getDefaultVibrator();
                }
            } else {
                vibrator = (Vibrator) App.instance.getSystemService(StringCipher.decode(new byte[] {}, new byte[] {}));
            }
        }
        return vibrator;
    }
}
