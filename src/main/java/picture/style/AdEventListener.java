package picture.style;

import com.luck.picture.lib.style.AlbumWindowStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/** The picker's album style: title and its arrow, album list background, back button. */
public class AdEventListener {
    private boolean showTitle = true;
    private boolean showArrow = true;
    private int backgroundRes;
    private int arrowRes;
    private int backRes;

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setBackgroundRes(int res) {
        this.backgroundRes = res;
    }

    public void setArrowRes(int res) {
        this.arrowRes = res;
    }

    public void setBackRes(int res) {
        this.backRes = res;
    }

    AlbumWindowStyle toStyle() {
        AlbumWindowStyle style = new AlbumWindowStyle();
        if (backgroundRes != 0) {
            style.setAlbumAdapterItemBackground(backgroundRes);
        }
        return style;
    }

    void applyTo(TitleBarStyle title) {
        title.setHideTitleBar(!showTitle);
        if (showArrow && arrowRes != 0) {
            title.setTitleDrawableRightResource(arrowRes);
        }
        if (backRes != 0) {
            title.setTitleLeftBackResource(backRes);
        }
    }
}
