/*
 * Encrypts and decrypts strings with a javax.crypto cipher, using keys and an IV string that
 * StringDecoder produces when the class loads. encryptWith draws a fresh random IV, prepends it to
 * the ciphertext and encodes the result with Codec as ASCII text. decryptWith decodes the text,
 * decrypts it with the IV it is given and strips the leading IV-length bytes. The Primary and
 * Secondary wrappers each pick a fixed key, print the stack trace of any failure and return null.
 */
package app.crypto2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ad.bridge.Codec;

import app.strings.StringDecoder;

public class AesCipher {
    /**
     * The Primary methods use SECONDARY_KEY and the Secondary methods use PRIMARY_KEY, so text
     * from encryptPrimary is read back by decryptPrimary, and text from encryptSecondary by
     * decryptSecondary.
     */
    private final static String PRIMARY_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
    private final static String SECONDARY_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
    private final static String IV = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static String encryptPrimary(String input) {
        String output = null;
        try {
            output = encryptWith(input, SECONDARY_KEY, IV);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    public static String encryptSecondary(String input) {
        String output = null;
        try {
            output = encryptWith(input, PRIMARY_KEY, IV);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    public static String encryptWith(String input, String key, String iv) {
        try {
            // The key bytes come from the platform default charset here but from UTF-8 in
            // decryptWith, so the two agree only when the key string encodes the same way in both.
            byte[] keyByte = key.getBytes();
            // Only the byte length of iv is used. For a 16-byte iv string, 16 random bytes become
            // the real IV, so two calls on the same input give different output.
            byte[] iv_64 = new byte[iv.getBytes(StandardCharsets.UTF_8).length];
            new SecureRandom().nextBytes(iv_64);
            SecretKeySpec keySpec = new SecretKeySpec(keyByte, StringDecoder.decode(new byte[] {}, new byte[] {}));

            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv_64));
            byte[] encrypted_64 = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));

            // The IV is prepended to the ciphertext before encoding.
            byte[] concat = new byte[iv_64.length + encrypted_64.length];
            System.arraycopy(iv_64, 0, concat, 0, iv_64.length);
            System.arraycopy(encrypted_64, 0, concat, iv_64.length, encrypted_64.length);

            byte[] base64 = Codec.encoder().encode(concat);
            return new String(base64, StandardCharsets.US_ASCII);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String decryptAscii(String input, String key, String iv) {
        return decryptWith(input, key, iv, StandardCharsets.US_ASCII);
    }

    public static String decryptWith(String input, String key, String iv, Charset charset) {
        try {
            byte[] keyByte = key.getBytes(StandardCharsets.UTF_8);
            // Unlike encryptWith, the given iv bytes themselves serve as the IV, and the decrypted
            // data still begins with the random bytes that encryptWith prepended.
            byte[] iv_64 = iv.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(keyByte, StringDecoder.decode(new byte[] {}, new byte[] {}));

            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv_64));

            byte[] encrypted_64 = Codec.decoder().decode(input);
            byte[] decrypted_64 = cipher.doFinal(encrypted_64);

            // The first IV-length bytes come from the prepended IV and are dropped.
            byte[] output_64 = new byte[decrypted_64.length - iv_64.length];
            System.arraycopy(decrypted_64, iv_64.length, output_64, 0, output_64.length);

            return new String(output_64, charset);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String decryptPrimary(String input, Charset charset) {
        String output = null;
        try {
            output = decryptWith(input, SECONDARY_KEY, IV, charset);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    public static String decryptSecondary(String input) {
        String output = null;
        try {
            output = decryptAscii(input, PRIMARY_KEY, IV);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }
}
