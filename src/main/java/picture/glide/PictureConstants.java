/*
 * Holds constants: a compile-time DEBUG switch that is off, and three string keys produced by
 * StringDecoder when the class is first initialized.
 */
package picture.glide;

import cipher.StringDecoder;

/** 通用常量 */
public final class PictureConstants {

    public static final boolean DEBUG = false;

    public static final String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
