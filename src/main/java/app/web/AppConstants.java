/*
 * Holds three string constants, each produced once at class initialization by
 * StringDecoder.decodeString from two byte arrays, and a DEBUG flag fixed at false.
 */
package app.web;

import app.codec.StringDecoder;

public final class AppConstants {

    public static final String PRIMARY_KEY =
            StringDecoder.decodeString(new byte[]{},
                    new byte[]{});

    public static final String SECONDARY_KEY =
            StringDecoder.decodeString(new byte[]{},
                    new byte[]{});

    public static final String TERTIARY_KEY =
            StringDecoder.decodeString(new byte[]{},
                    new byte[]{});

    public static final boolean DEBUG = false;
}
