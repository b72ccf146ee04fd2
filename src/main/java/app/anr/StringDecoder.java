package app.anr;

/**
 * Hidden-string reader: the project's hidden strings are not decoded in this build, so the given
 * text is handed back unchanged.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
