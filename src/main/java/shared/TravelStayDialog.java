package shared;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.zalsaria.model3.TravelPlan;

import navigate.gnskchdt.gaonengdrive.R;

import ads.factory.TravelTransportDialog;
import app.ads9.Throttle;
import app.ui8.BaseDialog;

/** A stay of a travel day: the hotel and what it cost, handed back as a TravelPlan detail of type 2. */
public class TravelStayDialog extends BaseDialog {
    private EditText hotelInput;
    private EditText payInput;
    private TravelTransportDialog.OnSubmitListener listener;

    public TravelStayDialog(@NonNull Context context) {
        super(context);
    }

    public void showWithListener(TravelTransportDialog.OnSubmitListener listener) {
        this.listener = listener;
        super.show();
    }

    @Override
    public void initView() {
        hotelInput = findViewById(R.id.et_hotel);
        payInput = findViewById(R.id.et_pay);
    }

    @Override
    public void initListener() {
        Throttle.setClickThrottle(findViewById(R.id.iv_close), this::dismiss);
        Throttle.setClickThrottle(findViewById(R.id.tv_next), this::submit);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_travel_stay;
    }

    private void submit() {
        String hotel = hotelInput.getText().toString().trim();
        if (TextUtils.isEmpty(hotel)) {
            hotelInput.setError(context.getString(R.string.r2c_required));
            return;
        }
        TravelPlan.TravelDateBean.DetailBean detail = new TravelPlan.TravelDateBean.DetailBean();
        detail.type = 2;
        detail.hotel = hotel;
        detail.pay = payInput.getText().toString().trim();
        if (listener != null) {
            listener.onSubmit(detail);
        }
        dismiss();
    }
}
