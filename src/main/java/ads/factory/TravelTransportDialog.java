/*
 * Dialog that collects one transport leg: travel mode, trip number, start and end city, and
 * departure time. Each picker opens its own dialog and writes the choice into a TextView, so the
 * views themselves hold the form state. On submit the texts are validated, copied into a
 * DetailBean and passed to the listener that showWithListener stored, after which the dialog
 * dismisses itself.
 */
package ads.factory;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.travel.R;
import com.zalsaria.model3.TravelPlan;

import app.toast.ToastUtil;

import annotation.ContextSource;

import app.ui8.BaseDialog;

import app.ui.dialog2.CitySelectDialog;

import app.ui4.TimePickerDialog;

import app.ads7.TransportSelectDialog;

import app.ads9.Throttle;

import codec.StringCodec;

public class TravelTransportDialog extends BaseDialog {
    private ImageView closeView;
    private EditText tripNumberInput;
    private TextView startCityView;
    private TextView endCityView;
    private TextView timeView;
    private TextView nextView;
    private TextView modeView;

    public TravelTransportDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    /**
     * Set only by showWithListener and read by submit.
     */
    private OnSubmitListener listener;

    /** Shows the dialog; the listener hears the new travel detail (a TravelPlan DetailBean). */
    public void showWithListener(OnSubmitListener listener) {
        this.listener = listener;
        super.show();
    }

    public interface OnSubmitListener {
        void onSubmit(Object detail);
    }

    /**
     * initListener attaches handlers to these fields, so they must be bound before it runs.
     */
    @Override
    public void initView() {
        closeView = findViewById(R.id.iv_close);
        modeView = findViewById(R.id.tv_select);
        tripNumberInput = findViewById(R.id.et_trip_number);
        startCityView = findViewById(R.id.tv_start);
        endCityView = findViewById(R.id.tv_end);
        timeView = findViewById(R.id.tv_time);
        nextView = findViewById(R.id.tv_next);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_travel_transportaion;
    }

    @Override
    public void initListener() {
        // Every tappable view goes through Throttle.setClickThrottle and is paired with the
        // handler method below that serves it.
        Throttle.setClickThrottle(closeView, this::onCloseClicked);
        Throttle.setClickThrottle(modeView, this::pickMode);
        Throttle.setClickThrottle(startCityView, this::pickStartCity);
        Throttle.setClickThrottle(endCityView, this::pickEndCity);
        Throttle.setClickThrottle(timeView, this::pickTime);
        Throttle.setClickThrottle(nextView, this::submit);

    }

    @Override
    public void initData() {

    }

    /**
     * Checks mode, start city, end city and time in that order, and the first failure shows one
     * toast and returns, so nothing is built until all four pass. The trip number is never checked
     * and may be empty.
     */
    private void submit() {
        // A field counts as unset when its text is empty or equals a decoded reference text; the
        // same two-part test repeats for each checked view.
        if (TextUtils.isEmpty(modeView.getText().toString()) || modeView.getText().toString().equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            ToastUtil.show(context, StringCodec.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(startCityView.getText().toString()) || startCityView.getText().toString().equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            ToastUtil.show(context, StringCodec.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(endCityView.getText().toString()) || endCityView.getText().toString().equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            ToastUtil.show(context, StringCodec.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(timeView.getText().toString()) || timeView.getText().toString().equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            ToastUtil.show(context, StringCodec.decode(new byte[]{}, new byte[]{}));
            return;
        }
        TravelPlan.TravelDateBean.DetailBean detailBean = new TravelPlan.TravelDateBean.DetailBean();
        // The type is fixed at 1 for every detail this dialog builds.
        detailBean.type = 1;
        detailBean.startCity = startCityView.getText().toString();
        detailBean.endCity = endCityView.getText().toString();
        detailBean.mode = modeView.getText().toString();
        // The shift comes straight from the unvalidated trip number input.
        detailBean.shift = tripNumberInput.getText().toString();
        detailBean.date = timeView.getText().toString();
        // The listener receives the bean before the dialog closes.
        listener.onSubmit(detailBean);
        dismiss();
    }

    private void pickTime() {
        new TimePickerDialog(context).setListenerAndShow(this::setTime);
    }

    /**
     * Hour and minute are passed in that order as the two arguments of a decoded format string.
     */
    private void setTime(int hour, int min) {
        String time = String.format(StringCodec.decode(new byte[]{}, new byte[]{}), hour, min);
        timeView.setText(time);
    }

    private void pickEndCity() {
        // A new CitySelectDialog is created on each tap, and its selection goes only to the end
        // city view.
        new CitySelectDialog(context).setOnSelectListener(this::setEndCity);
    }

    /**
     * The selection is cast to String, so any other value type throws ClassCastException.
     */
    private void setEndCity(Object o) {
        endCityView.setText((String) o);
    }

    private void pickMode() {
        // The chosen mode string is written into the view that submit validates first.
        new TransportSelectDialog(context).show(this::setMode);
    }

    private void setMode(String s) {
        modeView.setText(s);
    }

    private void pickStartCity() {
        // Same picker as the end city, routed to the start city view instead.
        new CitySelectDialog(context).setOnSelectListener(this::setStartCity);

    }

    private void setStartCity(Object o) {
        startCityView.setText((String) o);
    }

    private void onCloseClicked() {
        dismiss();
    }
}
