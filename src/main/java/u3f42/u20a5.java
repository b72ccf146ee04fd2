package u3f42;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string reader: the project's strings were emptied from this build, so it gives back the
 * data bytes as text unchanged; the key is not used and nothing is decoded.
 */
public final class u20a5 {

    private u20a5() {
    }

    public static String ᠤ(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
