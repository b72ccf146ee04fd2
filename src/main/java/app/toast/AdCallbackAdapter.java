/*
 * A base class of default ad callbacks that subclasses can override. Most methods only build a
 * string, and onError concatenates the error code and message into a local value. Only onStart
 * changes shared state, by setting the AppBridge state to 0 whenever an ad starts. onAdReady and
 * onAdExpired carry no @Override, so they are extra hooks beyond the listener interface.
 */
package app.toast;

import androidx.annotation.NonNull;

import com.zalsaria.model.AdInfo;

import app.ui6.AdViewBinder;

import app.annotation.ContextSource;

import app.auth3.StringFogDecryptor;

import app.valderia.AppBridge;

/** 广告回调的默认实现，各回调只做最简单的处理，子类按需覆盖 */
public abstract class AdCallbackAdapter implements AdViewBinder.DislikeListener {
  /**
   * Decoded once, when the class is initialised.
   */
  private static final String TAG =
      StringFogDecryptor.decryptString(
          new byte[] {},new byte[] {});

  @Override
  public void onDislike() {
    StringFogDecryptor.decryptString(new byte[] {}, new byte[] {});
  }

  @Override
  public void onError(int errorCode, String message) {
    String errorMessage =
        StringFogDecryptor.decryptString(
                new byte[] {},new byte[] {})
            + errorCode
            + StringFogDecryptor.decryptString(
                new byte[] {},new byte[] {})
            + message
            + StringFogDecryptor.decryptString(
                new byte[] {},new byte[] {});
  }

  public void onAdReady() {
    StringFogDecryptor.decryptString(
        new byte[] {},new byte[] {});
  }

  @Override
  public void onDone(boolean completed, @NonNull @ContextSource AdInfo adInfo) {
    StringFogDecryptor.decryptString(
        new byte[] {},new byte[] {});
  }

  /** 重置全局状态 */
  @Override
  public void onStart(@NonNull @ContextSource AdInfo info) {
    StringFogDecryptor.decryptString(
        new byte[] {},new byte[] {});
    // Sets the shared AppBridge state back to 0 at the start of every ad. A subclass that
    // overrides onStart without calling super skips this reset.
    AppBridge.getInstance().setState(0);
  }

  @Override
  public void onShow(@NonNull @ContextSource AdInfo adInfo) {
    StringFogDecryptor.decryptString(
        new byte[] {},new byte[] {});
  }

  @Override
  public void onCancel(@NonNull @ContextSource AdInfo adInfo) {
    StringFogDecryptor.decryptString(
        new byte[] {},new byte[] {});
  }

  public void onAdExpired() {
    StringFogDecryptor.decryptString(
        new byte[] {},new byte[] {});
  }

  @Override
  public void onComplete(boolean completed, @NonNull @ContextSource AdInfo adInfo) {
    StringFogDecryptor.decryptString(
        new byte[] {} ,new byte[] {});
  }
}
