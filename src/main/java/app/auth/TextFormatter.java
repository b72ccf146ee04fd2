package app.auth;

import android.text.Html;
import android.util.Base64;
import android.text.Spanned;

/** Formats the reward pages' texts: their simple HTML markup (colours, bold amounts) is rendered. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static Spanned format(String text) {
        return Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The bytes of a Base64 text; none when it is empty or not Base64. */
    public static byte[] decodeBase64(String text) {
        if (text == null || text.isEmpty()) {
            return new byte[0];
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
