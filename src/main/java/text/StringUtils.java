package text;

/** Text checks (WebBrowserActivity, com.zalsaria.model2.DeviceInfo). */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
