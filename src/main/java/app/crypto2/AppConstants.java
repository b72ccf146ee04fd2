/*
 * Holds shared constants: seventeen strings produced by StringDecoder.decode when the class is
 * first initialized, and seventeen int values whose names carry their numbers.
 */
package app.crypto2;

import app.strings.StringDecoder;

public class AppConstants {
    /**
     * These fields are set by a method call, so they are not compile-time constants: callers read
     * them at run time, and an exception while decoding fails initialization of the whole class
     * with ExceptionInInitializerError.
     */
    public final static String STRING_01 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_02 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_03 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_04 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_05 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_06 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_07 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_08 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_09 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_10 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_11 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_12 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_13 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_14 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_15 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_16 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String STRING_17 = StringDecoder.decode(new byte[] {}, new byte[] {});
    // int
    public final static int INT_0A = 0;
    public final static int INT_0B = 0;
    public final static int INT_1A = 1;
    public final static int INT_1B = 1;
    public final static int INT_1C = 1;
    public final static int INT_2 = 2;
    public final static int INT_3 = 3;
    public final static int INT_4 = 4;
    public final static int INT_5A = 5;
    public final static int INT_6A = 6;
    public final static int INT_6B = 6;
    public final static int INT_7 = 7;
    public final static int INT_8 = 8;
    public final static int INT_15 = 15;
    public final static int INT_22 = 22;
    public final static int INT_28 = 28;
    public final static int INT_66 = 66;
}
