package app.ui.dialog;

/**
 * Byte constants naming dialog modes, numbered from 0x00 through 0x04.
 */
public interface DialogModes {
    public static final byte MODE_NONE = 0x00;
    public static final byte MODE_SINGLE = 0x01;
    public static final byte MODE_DOUBLE = 0x02;
    public static final byte MODE_TRIPLE = 0x03;
    public static final byte MODE_QUAD = 0x04;
}
