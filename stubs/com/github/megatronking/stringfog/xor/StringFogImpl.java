package com.github.megatronking.stringfog.xor;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the StringFog library's XOR string reader. The project's hidden strings stay hidden
 * here: the data bytes are handed back as text unchanged and the key is not used.
 */
public final class StringFogImpl {

    public String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
