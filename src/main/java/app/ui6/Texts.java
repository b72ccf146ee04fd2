/*
 * Holds an int limit and twenty-eight string labels, each produced by StringCipher.decryptToPlain
 * from a pair of byte arrays.
 */
package app.ui6;

import app.crypto.StringCipher;

public class Texts {
    /**
     * A compile-time constant, so other classes compile its value inline and reading it does not
     * load Texts; those classes must be rebuilt if it changes.
     */
    public static final int LIMIT = 76;
    // Encrypted string constants, decoded when the class loads.
    public static final String label01 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    /**
     * Unlike LIMIT, these labels are not compile-time constants, so the first read of any label
     * loads Texts and runs all twenty-eight calls in declaration order.
     */
    public static final String label02 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label03 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label04 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label05 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label06 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label07 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label08 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label09 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label10 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label11 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label12 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label13 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label14 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label15 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label16 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label17 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label18 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label19 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label20 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label21 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label22 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label23 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label24 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label25 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label26 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    public static final String label27 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});
    /**
     * If any decryptToPlain call throws, class initialization fails with
     * ExceptionInInitializerError, and later uses of Texts throw NoClassDefFoundError, so a single
     * failing entry makes every label unavailable.
     */
    public static final String label28 = StringCipher.decryptToPlain(new byte[]{}, new byte[]{});

}
