/*
 * Static helpers that turn an encoded byte array and key into a String through one shared
 * StringFogImpl; decrypt and decode simply forward to decryptString.
 */
package app.auth3;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFogDecryptor {

    /**
     * A single instance, created when the class loads, serves every call.
     */
    private static final StringFogImpl decryptor = new StringFogImpl();

    /**
     * 手动解密字符串
     * @param data 加密的字节数组
     * @param keyBytes 解密密钥
     * @return 解密后的字符串
     */
    public static String decryptString(byte[] data, byte[] keyBytes) {
        return decryptor.decrypt(data, keyBytes);
    }

    public static String decrypt(byte[] data, byte[] keyBytes) {
        return decryptString(data, keyBytes);
    }

    public static String decode(byte[] data, byte[] keyBytes) {
        return decryptString(data, keyBytes);
    }
}
