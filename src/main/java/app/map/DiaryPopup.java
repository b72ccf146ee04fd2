/*
 * Shows a small drop-down menu with a setting entry and a delete entry for one item. show records
 * the item's index before displaying the menu. Each entry's throttled click dismisses the popup
 * first, then reports the choice and that index to the listener.
 */
package app.map;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quasanex.jikipuculo.R;

import app.network.PopupHelper;

import app.util.ScreenUtil2;

import app.ads9.Throttle;

public class DiaryPopup {

    private PopupHelper popup;
    private int selectedIndex;

    private final TextView settingView;
    private final TextView deleteView;

    public DiaryPopup(Context context, OnActionListener listener) {
        // The 63dp width is the same value show uses as its horizontal offset.
        popup = new PopupHelper(context, ScreenUtil2.dpToPx(context, 63f), R.layout.popup_diary_setting);
        settingView = (TextView) popup.findView(R.id.tv_setting);
        deleteView = (TextView) popup.findView(R.id.tv_delete);
        Throttle.setClickThrottle(settingView, () -> onSettingClick(listener));
        Throttle.setClickThrottle(deleteView, () -> onDeleteClick(listener));
    }

    private void onDeleteClick(OnActionListener listener) {
        dismiss();
        // false marks the delete choice. The index is whatever show stored most recently.
        listener.onAction(false, selectedIndex);
    }

    private void onSettingClick(OnActionListener listener) {
        dismiss();
        listener.onAction(true, selectedIndex);
    }

    public void show(View anchor, int index) {
        selectedIndex = index;
        int width = ScreenUtil2.dpToPx(anchor.getContext(), 63f);
        // The negative offset shifts the menu left by its own width relative to the anchor.
        this.popup.showAsDropDownWithOffset(anchor, -width, 0);
    }

    public void dismiss() {
        this.popup.dismiss();
    }

    public interface OnActionListener {
        void onAction(boolean isSetting, int index);
    }

}
