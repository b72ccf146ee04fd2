package ad.bridge;

import java.util.Base64;

/**
 * Base64 (standard alphabet, padded) encoder and decoder.
 */
public final class Codec {
    private Codec() {
    }

    public static Base64.Encoder encoder() {
        return Base64.getEncoder();
    }

    public static Base64.Decoder decoder() {
        return Base64.getDecoder();
    }
}
