package picture.style;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/** The picker's title bar style, with the preview button's text and colours. */
public class LibraryMarker {
    private int titleBgColor;
    private int titleTextSize;
    private int previewText;
    private int previewTextColor;
    private boolean showPreviewNumber;
    private int previewNumText;
    private int previewNumColor;

    public void setTitleBgColor(int color) {
        this.titleBgColor = color;
    }

    public void setTitleTextSize(int size) {
        this.titleTextSize = size;
    }

    public void setPreviewText(int res) {
        this.previewText = res;
    }

    public void setPreviewTextColor(int color) {
        this.previewTextColor = color;
    }

    public void setShowPreviewNumber(boolean show) {
        this.showPreviewNumber = show;
    }

    public void setPreviewNumText(int res) {
        this.previewNumText = res;
    }

    public void setPreviewNumColor(int color) {
        this.previewNumColor = color;
    }

    TitleBarStyle toStyle() {
        TitleBarStyle style = new TitleBarStyle();
        if (titleBgColor != 0) {
            style.setTitleBackgroundColor(titleBgColor);
        }
        if (titleTextSize > 0) {
            style.setTitleTextSize(titleTextSize);
        }
        return style;
    }

    void applyTo(BottomNavBarStyle bottom) {
        if (previewText != 0) {
            bottom.setBottomPreviewNormalText(previewText);
        }
        if (previewTextColor != 0) {
            bottom.setBottomPreviewNormalTextColor(previewTextColor);
        }
        // Without the number the selected state shows the plain preview text.
        int selectText = showPreviewNumber ? previewNumText : previewText;
        if (selectText != 0) {
            bottom.setBottomPreviewSelectText(selectText);
        }
        if (previewNumColor != 0) {
            bottom.setBottomPreviewSelectTextColor(previewNumColor);
        }
    }
}
