/*
 * Holds shared public static constants. The thirteen encodedString fields are filled by
 * StringCipher.decode when the class is initialized. The first read of any of them, or of
 * defaultTrueFlag, therefore runs every decode call in declaration order. An exception thrown by
 * any of those calls surfaces as ExceptionInInitializerError.
 */
package app.constants;

import app.crypto.StringCipher;

public final class StringConstants {
    public static final String unusedStringA = null;
    public static final String unusedStringB = null;
    public static final String unusedStringC = null;

    public static final boolean unusedFlag = false;

    public static final String unusedStringD = null;
    public static final String unusedStringE = null;

    /**
     * This is a compile-time constant, so its value is inlined into each class that reads it.
     * Changing it needs those classes rebuilt, and reading it does not trigger the decode calls
     * below.
     */
    public static final int defaultCodeValue = 2142;

    public static final String unusedStringF = null;
    public static final String unusedStringG = null;

    public static final String encodedStringA = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringB = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringC = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringD = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringE = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringF = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringG = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringH = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringI = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringJ = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringK = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringL = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String encodedStringM = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Boolean.TRUE is not a constant expression, so reading this field does initialize the class
     * and runs every decode call above.
     */
    public static final Boolean defaultTrueFlag = Boolean.TRUE;

}
