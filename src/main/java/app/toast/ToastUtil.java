package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import app.resource.ResourceUtils;

import app.auth3.StringFogDecryptor;

/**
 * Toast 通知工具类 支持显示不同位置、不同时长的 Toast 消息 可在任意线程调用
 */
public class ToastUtil {
  private static Toast currentToast; // 当前显示的 Toast 实例（单例模式，避免多个 Toast 叠加）
  private static int toastYOffset; // Toast 的 Y 轴偏移量（用于底部显示时的偏移）

  /**
   * 显示默认 Toast(从资源中获取默认消息)
   */
  public static void showDefault(Context context) {
    int resId;
      resId =
        ResourceUtils.getResourceId(
            context,
            StringFogDecryptor.decryptString(
                new byte[] {},new byte[] {}));
    if (resId != 0) {
      showToast(context, context.getResources().getString(resId));
    } else {
      showToast(context, StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
    }
  }

  /** 显示居中的 Toast 支持指定时长 */
  public static void showCentered(Context context, CharSequence message, int duration) {
    toastYOffset = 0;
    showOnMainThread(context, message, duration, Gravity.CENTER);
  }

  /** 显示默认的 Toast 消息(从资源中获取或使用默认值) */
  public static void showDefaultMessage(Context context) {
    int resourceId =
        ResourceUtils.getResourceId(
            context,
            StringFogDecryptor
                .decryptString(
                    new byte[] {}, new byte[] {}));
    if (resourceId != 0) {
      showToast(context, context.getResources().getString(resourceId));
    } else {
      showToast(context, StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
    }
  }

  /** 显示居中的 Toast 消息(短时长) 可在任意线程调用
   * @param context 上下文
   * @param message 消息内容 */
  public static void showToast(Context context, CharSequence message) {
    showCentered(context, message, Toast.LENGTH_SHORT);
  }

  /** Shows a centred short toast; same as showToast. */
  public static void show(Context context, CharSequence message) {
    showToast(context, message);
  }

  /** Shows a centred short toast; same as showToast. */
  public static void showMessage(Context context, CharSequence message) {
    showToast(context, message);
  }

  /** 实际执行 Toast 显示的方法(在主线程中调用) 实现 Toast 单例模式，避免多个 Toast 叠加显示
   * @param context 上下文
   * @param message 消息内容
   * @param duration 显示时长
   * @param gravity 显示位置 */
  private static void showToastInternal(
      Context context, CharSequence message, int duration, int gravity) {
    try {
      // 创建或复用 Toast 实例（单例模式）
      if (currentToast == null) {
        currentToast = Toast.makeText(context, message, duration);
      }
      currentToast.setGravity(gravity, 0, toastYOffset); // 设置显示位置和偏移量
      currentToast.setDuration(duration);
      currentToast.setText(message); // 更新消息内容
      currentToast.show(); // 显示 Toast
    } catch (Exception ignored) {
    }
  }

  /** 显示底部的 Toast 消息(距底部 100dp) 可在任意线程调用
   * @param context 上下文
   * @param message 消息内容 */
  public static void showBottom(Context context, CharSequence message) {
    // 将 100dp 转换为像素值作为 Y 轴偏移量
    float density = context.getResources().getDisplayMetrics().density;
    toastYOffset = (int) (100.0f * density + 0.5f);
    showOnMainThread(context, message, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
  }

  /** 在主线程中显示 Toast 如果已经在主线程，直接显示；否则通过 Handler 切换到主线程
   * @param context 上下文
   * @param message 消息内容
   * @param duration 显示时长
   * @param gravity 显示位置 */
  public static void showOnMainThread(
      Context context, CharSequence message, int duration, int gravity) {
    if (message != null && message.length() != 0) {
      if (Looper.getMainLooper() == Looper.myLooper()) {
        // 当前已在主线程，直接显示
        showToastInternal(context, message, duration, gravity);
      } else {
        // 当前在子线程，通过 Handler 切换到主线程显示
        new Handler(Looper.getMainLooper())
            .post(() -> showToastInternal(context, message, duration, gravity));
      }
    }
  }
}
