/*
 * A single-method callback that hands a piece of text to its implementer.
 */
package app.ui9;

public interface InputSubmitListener extends app.library.LibraryMarker {
    /**
     * 输入回调
     */
    void onInput(String text);
}
