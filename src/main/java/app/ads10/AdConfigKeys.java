/*
 * Holds seven string constants. Each is produced by StringDecoder once, when the interface is
 * first initialized, and any class that references or implements the interface then reads the same
 * shared value.
 */
package app.ads10;

import decoder.StringDecoder;

public interface AdConfigKeys {

    String CONFIG_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_4 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String CONFIG_KEY_5 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String CONFIG_KEY_6 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String CONFIG_KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
