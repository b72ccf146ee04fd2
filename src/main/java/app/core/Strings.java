/*
 * Groups four string constants in the nested Keys interface, each decoded once when Keys is
 * initialized.
 */
package app.core;

import StringCipher.StringDecoder;

public interface Strings {

    interface Keys {
        String keyOne = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{},new byte[]{});
    }
}
