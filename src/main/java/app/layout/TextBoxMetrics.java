/*
 * Immutable holder for a text string, its box edges and padding, set once in the constructor and
 * read through getters.
 */
package app.layout;

public class TextBoxMetrics {
    private String text;
    /**
     * Edges are stored exactly as given; nothing checks that left is at most right or top at most
     * bottom.
     */
    private int left, top;
    private int right, bottom;
    private int padding;

    // 构造器
    public TextBoxMetrics(String text, int left, int top, int right, int bottom, int padding) {
        this.text = text;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.padding = padding;
    }

    // Getter方法
    public int getRight() { return right; }
    public int getLeft() { return left; }
    public int getTop() { return top; }
    public int getBottom() { return bottom; }
    public int getPadding() { return padding; }
    public String getText() { return text; }

}
