package picture.style;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.SelectMainStyle;

/** The picker's main style: selection marks, the complete button, the bottom bar and the preview gallery. */
public class ClickBinder {
    private boolean checkNumMode;
    private boolean bottomPreviewEnabled = true;
    private boolean previewEnabled = true;
    private boolean displayPreview = true;
    private boolean showGallery;
    private boolean selectOnly;
    private int numSelectorRes;
    private int checkboxSelectorRes;
    private int completeBgRes;
    private int selectCompleteBgRes;
    private int galleryBgRes;
    private int completeText;
    private int completeNumText;
    private int completeTextColor;
    private int selectText;
    private int selectTextColor;
    private int textSize;
    private int bottomBarColor;
    private int bottomBarHeight;
    private int backgroundColor;
    private int cornerRadius;

    public void setCheckNumMode(boolean checkNumMode) {
        this.checkNumMode = checkNumMode;
    }

    public void setBottomPreviewEnabled(boolean enabled) {
        this.bottomPreviewEnabled = enabled;
    }

    public void setPreviewEnabled(boolean enabled) {
        this.previewEnabled = enabled;
    }

    public void setDisplayPreview(boolean displayPreview) {
        this.displayPreview = displayPreview;
    }

    public void setShowGallery(boolean showGallery) {
        this.showGallery = showGallery;
    }

    public void setSelectOnly(boolean selectOnly) {
        this.selectOnly = selectOnly;
    }

    public void setNumSelectorRes(int res) {
        this.numSelectorRes = res;
    }

    public void setCheckboxSelectorRes(int res) {
        this.checkboxSelectorRes = res;
    }

    public void setCompleteBgRes(int res) {
        this.completeBgRes = res;
    }

    public void setSelectCompleteBgRes(int res) {
        this.selectCompleteBgRes = res;
    }

    public void setGalleryBgRes(int res) {
        this.galleryBgRes = res;
    }

    public void setCompleteText(int res) {
        this.completeText = res;
    }

    public void setCompleteNumText(int res) {
        this.completeNumText = res;
    }

    public void setCompleteTextColor(int color) {
        this.completeTextColor = color;
    }

    public void setSelectText(int res) {
        this.selectText = res;
    }

    public void setSelectTextColor(int color) {
        this.selectTextColor = color;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setBottomBarColor(int color) {
        this.bottomBarColor = color;
    }

    public void setBottomBarHeight(int height) {
        this.bottomBarHeight = height;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /** Corner radius of the complete button (the served picker draws it from the background drawable). */
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
    }

    boolean isPreview() {
        return previewEnabled && displayPreview;
    }

    boolean isSelectOnly() {
        return selectOnly;
    }

    SelectMainStyle toStyle() {
        SelectMainStyle style = new SelectMainStyle();
        style.setSelectNumberStyle(checkNumMode);
        style.setPreviewSelectNumberStyle(checkNumMode);
        style.setPreviewDisplaySelectGallery(showGallery);
        if (numSelectorRes != 0) {
            style.setSelectBackground(numSelectorRes);
        }
        if (checkboxSelectorRes != 0) {
            style.setPreviewSelectBackground(checkboxSelectorRes);
        }
        if (completeBgRes != 0) {
            style.setSelectNormalBackgroundResources(completeBgRes);
        }
        if (selectCompleteBgRes != 0) {
            style.setSelectBackgroundResources(selectCompleteBgRes);
        }
        if (galleryBgRes != 0) {
            style.setAdapterPreviewGalleryBackgroundResource(galleryBgRes);
        }
        if (completeText != 0) {
            style.setSelectNormalText(completeText);
        }
        if (completeNumText != 0) {
            style.setSelectText(completeNumText);
        }
        if (completeTextColor != 0) {
            style.setSelectNormalTextColor(completeTextColor);
            style.setSelectTextColor(completeTextColor);
        }
        if (selectText != 0) {
            style.setPreviewSelectText(selectText);
        }
        if (selectTextColor != 0) {
            style.setPreviewSelectTextColor(selectTextColor);
        }
        if (textSize > 0) {
            style.setSelectNormalTextSize(textSize);
            style.setSelectTextSize(textSize);
            style.setPreviewSelectTextSize(textSize);
        }
        if (backgroundColor != 0) {
            style.setMainListBackgroundColor(backgroundColor);
        }
        return style;
    }

    void applyTo(BottomNavBarStyle bottom) {
        if (bottomBarColor != 0) {
            bottom.setBottomNarBarBackgroundColor(bottomBarColor);
            bottom.setBottomPreviewNarBarBackgroundColor(bottomBarColor);
        }
        if (bottomBarHeight > 0) {
            bottom.setBottomNarBarHeight(bottomBarHeight);
        }
        if (!bottomPreviewEnabled) {
            bottom.setBottomPreviewNormalText("");
            bottom.setBottomPreviewSelectText("");
        }
    }
}
