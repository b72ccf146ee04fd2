/*
 * A dialog with two wheels for picking an hour from 0 to 23 and a minute from 0 to 59. initView
 * binds the views, and initData and initListener use those fields, so initView must run before
 * both. setListenerAndShow stores the listener before calling show. Confirming reads each wheel's
 * selected position and passes it to the listener as the hour and minute, then dismisses the
 * dialog.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.ui.R;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.annotation.ContextSource;

import app.ui8.BaseDialog;

import app.ads9.Throttle;

import app.cipher.StringDecoder;

/**
 * <pre>
 *     desc   : 时间选择 Dialog
 * </pre>
 */
public class TimePickerDialog extends BaseDialog {
    
    public TimePickerDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    public interface TimePickedListener {
        void onTimePicked(int hour, int minute);
    }

    private WheelView<String> hourWheel;
    private WheelView<String> minuteWheel;
    private TextView titleView;
    private ImageView closeView;
    private TextView nextView;

    /**
     * Set only by setListenerAndShow; when it is null, confirming only dismisses.
     */
    private TimePickedListener listener2;
    private void onConfirm() {
        if (listener2 != null) {
            // The position equals the value, since entries were added in order from 0: position 7
            // holds the label made from 7.
            int hour = hourWheel.getSelectedItemPosition();
            int minute = minuteWheel.getSelectedItemPosition();
            listener2.onTimePicked(hour, minute);
        }
        dismiss();
    }

    private void onClose() {
        dismiss();
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_title);
        closeView = findViewById(R.id.iv_close);
        hourWheel = findViewById(R.id.wv_hour);
        minuteWheel = findViewById(R.id.wv_minute);
        nextView = findViewById(R.id.tv_next);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_time_picker;
    }

    /**
     * 显示选择时间
     * @param listener1    选择回调函数
     */
    public void setListenerAndShow(TimePickedListener listener1) {
        this.listener2 = listener1;
        super.show();
    }

    @Override
    public void initListener() {
        // Both buttons dismiss the dialog, but only the next button reports the selection.
        Throttle.setClickThrottle(closeView, () -> onClose());
        Throttle.setClickThrottle(nextView, () -> onConfirm());
    }

    @Override
    public void initData() {
        List<String> hours = new ArrayList<>();
        // Adds 24 labels, each built by formatting i with a decoded pattern.
        for (int i = 0; i < 24; i++) {
            hours.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), i));
        }
        hourWheel.setTextSize(18, true);
        // 普通Item项文本颜色
        hourWheel.setNormalItemTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // 选择Item项的边线颜色
        hourWheel.setSelectedRectColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // 选择Item项文本颜色
        hourWheel.setSelectedItemTextColor(Color.BLACK);
        // 行间距
        hourWheel.setLineSpacing(47, true);
        // Item项数目
        hourWheel.setVisibleItems(4);
        hourWheel.setData(hours);
        // Selects hour 0 each time initData runs, not the current hour.
        hourWheel.setSelectedItemPosition(0);

        List<String> minutes = new ArrayList<>();
        // Adds 60 labels built the same way, so minute position 45 means minute 45.
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), i));
        }
        minuteWheel.setNormalItemTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        minuteWheel.setSelectedItemTextColor(Color.BLACK);
        minuteWheel.setSelectedRectColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        minuteWheel.setLineSpacing(47, true);
        minuteWheel.setVisibleItems(4);
        // The minute wheel gets the same text size, spacing and visible count as the hour wheel,
        // so their rows line up.
        minuteWheel.setTextSize(18, true);

        minuteWheel.setData(minutes);
        minuteWheel.setSelectedItemPosition(0);
    }

}
