/*
 * Four consecutive int constants from 1000 to 1003; as compile-time constants they are inlined
 * into code that uses them.
 */
package app.util2;

public class ResultCodes {
    public static final int CODE_FIRST = 1000;
    public static final int CODE_SECOND = 1001;
    public static final int CODE_THIRD = 1002;
    public static final int CODE_FOURTH = 1003;
}
