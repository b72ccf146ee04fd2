/*
 * Callback that switches the refresh header and footer on or off.
 */
package app.refresh;

public interface EnableFlagsListener {
    void setEnableFlags(boolean headerEnable, boolean footerEnable);
}
