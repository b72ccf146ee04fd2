package app.ads4;

import app.strings.StringDecoder;

/**
 * 常量接口，集中定义类型码、状态码和字符串键
 */
public interface AdConstants {

    /**
     * 类型码
     */
    public interface TypeCodes {
        // 类型一
        int TYPE_ONE = 1;
        // 类型二
        int TYPE_TWO = 2;
    }

    /**
     * 状态码
     */
    public interface StatusCodes {
        // 状态码一
        int CODE_1 = 1;
        // 状态码二
        int CODE_2 = 2;
        // 状态码三
        int CODE_3 = 3;
        // 状态码四
        int CODE_4 = 4;
        // 状态码五
        int CODE_5 = 5;
        // 状态码六
        int CODE_6 = 6;
        // 状态码七
        int CODE_7 = 7;
        // 状态码八
        int CODE_8 = 8;
        // 状态码九
        int CODE_9 = 9;
        // 状态码 99
        int CODE_99 = 99;
    }

    public interface StringKeys {

        public String KEY_PRIMARY = StringDecoder.decode(new byte[]{},
                new byte[]{});

        public String KEY_SECONDARY = StringDecoder.decode(new byte[]{},
                new byte[]{});

    }
}
