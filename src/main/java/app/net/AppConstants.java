package app.net;

import app.strings.StringDecoder;

public final class AppConstants {
    public static final String BASE_URL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final boolean ENABLE_LOG = false;
    public static final int BUILD_CODE = 5149;
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
