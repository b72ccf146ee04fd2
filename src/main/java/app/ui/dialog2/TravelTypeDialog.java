/*
 * Dialog with three choices, route, hotel and content; tapping one gives it the stroked
 * background, resets the other two and records its code. The next button passes that code to the
 * listener set by showWithListener and dismisses, while the close icon only dismisses.
 */
package app.ui.dialog2;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.R;

import annotation.ContextSource;

import app.ui8.BaseDialog;

import app.ads9.Throttle;

public class TravelTypeDialog extends BaseDialog {
    private TextView routeText, hotelText, contentText;
    private OnTravelTypeSelectedListener listener7;

    /**
     * Stays 0 until a choice is tapped, so confirming first reports 0.
     */
    private int selectedType; // 1-路线, 2-酒店, 3-内容

    public TravelTypeDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    @Override
    public void initView() {
        routeText = (TextView) findViewById(R.id.tv_route);
        hotelText = (TextView) findViewById(R.id.tv_hotel);
        contentText = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_travel_type_select;
    }

    @Override
    public void initListener() {
        Throttle.setClickThrottle(findViewById(R.id.iv_close), () -> close());
        Throttle.setClickThrottle(findViewById(R.id.tv_next), () -> confirm());
        Throttle.setClickThrottle(routeText, () -> selectRoute());
        Throttle.setClickThrottle(hotelText, () -> selectHotel());
        Throttle.setClickThrottle(contentText, () -> selectContent());
    }

    /**
     * Each select method sets all three backgrounds, so exactly one option looks selected whatever
     * was chosen before.
     */
    private void selectRoute() {
        routeText.setBackgroundResource(R.drawable.shape_7dp_stroke_237eed_white_bg);
        hotelText.setBackgroundResource(R.drawable.shape_7dp_white_bg);
        contentText.setBackgroundResource(R.drawable.shape_7dp_white_bg);
        selectedType = 1;
    }

    private void selectHotel() {
        hotelText.setBackgroundResource(R.drawable.shape_7dp_stroke_237eed_white_bg);
        routeText.setBackgroundResource(R.drawable.shape_7dp_white_bg);
        contentText.setBackgroundResource(R.drawable.shape_7dp_white_bg);
        selectedType = 2;
    }

    private void selectContent() {
        contentText.setBackgroundResource(R.drawable.shape_7dp_stroke_237eed_white_bg);
        routeText.setBackgroundResource(R.drawable.shape_7dp_white_bg);
        hotelText.setBackgroundResource(R.drawable.shape_7dp_white_bg);
        selectedType = 3;
    }

    private void confirm() {
        // Requires showWithListener to have set listener7; a dialog shown through plain show()
        // reaches here with it null.
        listener7.onTypeSelected(selectedType);
        dismiss();
    }

    private void close() {
        dismiss();
    }

    public void showWithListener(OnTravelTypeSelectedListener listener) {

        // Stored before show so the listener is in place before any click can reach confirm.
        this.listener7 = listener;
        super.show();
    }

    /**
     * Receives 0 when nothing was chosen, otherwise 1, 2 or 3.
     */
    public interface OnTravelTypeSelectedListener {
        void onTypeSelected(int type);
    }

}
