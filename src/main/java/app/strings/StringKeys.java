/*
 * Holds string constants as interface fields, each produced by StringDecryptor.decryptString from
 * a data array and a key array. Interface fields are implicitly public static final, so each value
 * is computed once, when its declaring interface is first initialized.
 */
package app.strings;

import app.crypto.StringDecryptor;

public interface StringKeys {

    String KEY_00 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
    String KEY_01 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
    String KEY_02 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
    String KEY_03 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
    String KEY_04 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
    String KEY_05 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
    String KEY_06 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );

    /**
     * A nested interface is initialized on its own, so reading KEY_10 runs only its own decryption
     * and not those of the outer keys.
     */
    interface NestedKeys {
        String KEY_10 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
    }

    interface GroupKeys {
        String KEY_20 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
        String KEY_21 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
        String KEY_22 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
    }

    interface OptionKeys {
        String KEY_30 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
        String KEY_31 = StringDecryptor.decryptString(new byte[]{},new byte[]{} );
    }
}
