/*
 * Holds a debug switch fixed off and four string keys, each decoded once when the class is first
 * initialized, so every reader shares the same values.
 */
package component;

import codec.StringDecoder;

public final class Constants {

    /**
     * As a compile-time false constant, code guarded by it can be dropped by the compiler.
     */
    public static final boolean DEBUG = false;

    public static final String KEY_ONE = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );

    public static final String KEY_TWO = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );

    public static final String KEY_THREE = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );

    public static final String KEY_FOUR = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );

}
