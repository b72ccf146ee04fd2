/*
 * Shows a dialog from the add-flower-status layout with a close view and five status views;
 * tapping a status hands a decoded string to the caller's StatusListener and then dismisses.
 * initListener wires every view through Throttle.setClickThrottle, so rapid repeat taps are
 * filtered before they reach the handlers. showWithListener stores the listener after show(), and
 * each select handler reads it, so status taps rely on the dialog having been opened that way.
 */
package app.common2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.main.R;

import annotation.ContextSource;

import app.ui8.BaseDialog;

import app.ads9.Throttle;

import codec.StringDecoder;

/**
 * 添加花朵状态弹窗
 */
public class FlowerStatusDialog extends BaseDialog{



    public FlowerStatusDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_flower_status;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Set only by showWithListener and read by every selectStatus handler.
     */
    private StatusListener listener6;

    public void showWithListener(StatusListener statusListener) {
        super.show();
        listener6 = statusListener;
    }


    @Override
    public void initListener() {
        // Close only dismisses, so the listener hears nothing when the user cancels.
        Throttle.setClickThrottle(findViewById(R.id.iv_close), () -> closeDialog());
        Throttle.setClickThrottle(findViewById(R.id.tv_status_1), () -> selectStatus1());
        Throttle.setClickThrottle(findViewById(R.id.tv_status_2), () -> selectStatus2());
        Throttle.setClickThrottle(findViewById(R.id.tv_status_3), () -> selectStatus3());
        Throttle.setClickThrottle(findViewById(R.id.tv_status_4), () -> selectStatus4());
        Throttle.setClickThrottle(findViewById(R.id.tv_status_5), () -> selectStatus5());
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * Each status handler reports first and dismisses second, so the listener runs while the
     * dialog is still on screen.
     */
    private void selectStatus1() {
        listener6.onSelected(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dismiss();
    }


    private void selectStatus2() {
        listener6.onSelected(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dismiss();
    }

    private void selectStatus3() {
        listener6.onSelected(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dismiss();
    }

    private void selectStatus4() {
        listener6.onSelected(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dismiss();
    }

    private void selectStatus5() {
        listener6.onSelected(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dismiss();
    }

    /**
     * Receives the chosen status as a string, once per accepted tap, just before the dialog
     * closes.
     */
    public interface StatusListener {
        void onSelected(String statusCode);
    }

}
