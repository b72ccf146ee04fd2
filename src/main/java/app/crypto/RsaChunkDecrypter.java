/*
 * Decrypts a byte array with a private key supplied as Base64 text. The input is fed to the cipher
 * in blocks of at most 128 bytes, and the plaintext pieces are joined into one UTF-8 string.
 */
package app.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import app.codec.StringDecoder;

/**
 * RSA分段解密
 */
public class RsaChunkDecrypter {
    /**
     * 私钥解密
     *
     * @param beDecodedData 待解密的数据
     * @return UTF-8字符串
     */
    public static String decryptWithPrivateKey(byte[] beDecodedData, String privateKey) throws Exception {

        // The key text must decode to PKCS#8 bytes. If it is malformed, decoding or
        // generatePrivate throws, and the exception propagates to the caller.
        byte[] key = Base64.decode(privateKey, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(key);

        KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrivateKey privateK = keyFactory.generatePrivate(keySpec);

        Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        instance.init(Cipher.DECRYPT_MODE, privateK);

        byte[] enBytes;

        int inputLen = beDecodedData.length;

        byte[] encrypted = beDecodedData;
        // 最大解密长度
        int decryptSize = 128;
        // offSet is always i times 128 and marks the start of the next block.
        int offSet = 0;
        byte[] result;
        int i = 0;

        ByteArrayOutputStream outByteArrayStream = new ByteArrayOutputStream();
        // Each block gets its own doFinal call. For 300 input bytes the blocks start at 0, 128 and
        // 256, with lengths 128, 128 and 44. Empty input skips the loop and returns an empty
        // string.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > decryptSize) {
                result = instance.doFinal(encrypted, offSet,
                        decryptSize);
            } else {
                result = instance.doFinal(encrypted, offSet,
                        inputLen - offSet);
            }
            // Pieces are appended in block order, so the output keeps the input's order.
            outByteArrayStream.write(result, 0, result.length);

            // 计算偏移量
            offSet = ++i * decryptSize;
        }

        enBytes = outByteArrayStream.toByteArray();
        outByteArrayStream.close();
        // The joined bytes are read as UTF-8. Invalid sequences become replacement characters
        // rather than throwing.
        return new String(enBytes, StandardCharsets.UTF_8);
    }
}
