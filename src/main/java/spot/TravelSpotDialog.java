package spot;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.zalsaria.model3.TravelPlan;

import navigate.gnskchdt.gaonengdrive.R;

import ads.factory.TravelTransportDialog;
import app.ads9.Throttle;
import app.ui8.BaseDialog;

/** A note of a travel day (a place seen, a thing done), handed back as a TravelPlan detail of type 3. */
public class TravelSpotDialog extends BaseDialog {
    private EditText contentInput;
    private TravelTransportDialog.OnSubmitListener listener;

    public TravelSpotDialog(@NonNull Context context) {
        super(context);
    }

    public void showWithListener(TravelTransportDialog.OnSubmitListener listener) {
        this.listener = listener;
        super.show();
    }

    @Override
    public void initView() {
        contentInput = findViewById(R.id.et_content);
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
        return R.layout.dialog_travel_spot;
    }

    private void submit() {
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            contentInput.setError(context.getString(R.string.r2c_required));
            return;
        }
        TravelPlan.TravelDateBean.DetailBean detail = new TravelPlan.TravelDateBean.DetailBean();
        detail.type = 3;
        detail.content = content;
        if (listener != null) {
            listener.onSubmit(detail);
        }
        dismiss();
    }
}
