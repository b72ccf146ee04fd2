/*
 * Builds a summary: one of two texts chosen by StringResolver.isEnabled, passed through formatText
 * with the negated flag, followed by a fixed suffix.
 */
package app.permission;

import app.map3.StringResolver;

import app.codec.StringDecoder;

public class SummaryBuilder extends StringResolver {

    public static String buildSummary() {
        // isEnabled is called twice, so the chosen text and the flag match only if both calls
        // return the same value.
        return new StringBuilder().append(
                        StringResolver.formatText(StringResolver.isEnabled()
                                ? StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})
                                : StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), !StringResolver.isEnabled()))
                .append(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .toString();
    }
}
