package app.url;

/** Tells uri strings apart from plain file paths. */
public class UrlUtils {

    /** True for a content:// uri, which has to be resolved to a file path before use. */
    public static boolean isUrl(String path) {
        return path != null && path.startsWith("content://");
    }
}
