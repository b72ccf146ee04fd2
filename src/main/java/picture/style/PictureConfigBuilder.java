package picture.style;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/** The picker's whole look: album, title bar, main and bottom bar, animations; build() gives the served picker's style. */
public class PictureConfigBuilder {
    private AdEventListener albumStyle;
    private LibraryMarker titleBarStyle;
    private ClickBinder bottomBarStyle;
    private AppBridge animStyle;

    public void setAlbumStyle(AdEventListener style) {
        this.albumStyle = style;
    }

    public void setTitleBarStyle(LibraryMarker style) {
        this.titleBarStyle = style;
    }

    public void setBottomBarStyle(ClickBinder style) {
        this.bottomBarStyle = style;
    }

    public void setAnimStyle(AppBridge style) {
        this.animStyle = style;
    }

    /** Whether the style lets the user preview an image (true when no main style is set). */
    public boolean isPreview() {
        return bottomBarStyle == null || bottomBarStyle.isPreview();
    }

    public boolean isSelectOnly() {
        return bottomBarStyle != null && bottomBarStyle.isSelectOnly();
    }

    public PictureSelectorStyle build() {
        PictureSelectorStyle style = new PictureSelectorStyle();
        TitleBarStyle title = titleBarStyle != null ? titleBarStyle.toStyle() : new TitleBarStyle();
        BottomNavBarStyle bottom = new BottomNavBarStyle();
        if (albumStyle != null) {
            albumStyle.applyTo(title);
            style.setAlbumWindowStyle(albumStyle.toStyle());
        }
        if (titleBarStyle != null) {
            titleBarStyle.applyTo(bottom);
        }
        if (bottomBarStyle != null) {
            bottomBarStyle.applyTo(bottom);
            style.setSelectMainStyle(bottomBarStyle.toStyle());
        }
        if (animStyle != null) {
            style.setWindowAnimationStyle(animStyle.toStyle());
        }
        style.setTitleBarStyle(title);
        style.setBottomBarStyle(bottom);
        return style;
    }
}
