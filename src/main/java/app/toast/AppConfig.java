/*
 * Holds global constants. DEBUG is a compile-time false, and the four labels are each decoded once
 * when the class is first initialised.
 */
package app.toast;

import app.cipher.StringDecoder;

/** 应用全局配置常量 */
public final class AppConfig {
  public static final boolean DEBUG = false;

  public static final String LABEL_ONE =
      StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final String LABEL_TWO =
      StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final String LABEL_THREE =
      StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final String LABEL_FOUR =
      StringDecoder.decode(
          new byte[] {},new byte[] {});
}
