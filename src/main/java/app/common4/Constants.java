/*
 * Groups a debug flag that is fixed at false with four string constants, each decoded once by
 * StringDecoder when the class is initialized.
 */
package app.common4;

import decoder.StringDecoder;

public final class Constants {

    public static final boolean DEBUG = false;

    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_QUATERNARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
