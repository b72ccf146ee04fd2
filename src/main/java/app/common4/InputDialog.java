/*
 * A dialog with one text field. initView binds the field, and initListener wires a throttled click
 * on the confirm view to submit. submit either shows a toast for empty text, or passes the text to
 * the listener and dismisses the dialog. showWithListener shows the dialog and then stores the
 * listener.
 */
package app.common4;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.app.core.App;

import navigate.gnskchdt.gaonengdrive.R;

import annotation.ContextSource;
import app.ads9.Throttle;
import app.toast.ToastUtil;
import app.ui8.BaseDialog;
import decoder.StringDecoder;

public class InputDialog extends BaseDialog {

    private EditText inputField;
    private OnInputListener inputListener;

    public InputDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    public interface OnInputListener {
        void onInputConfirmed(String input);
    }

    /**
     * Needs showWithListener to have run first. Otherwise inputListener is null when non-empty
     * text is submitted.
     */
    private void submit() {
        String input = inputField.getText().toString();
        // Empty text keeps the dialog open and only shows a toast. Whitespace-only text is not
        // empty to TextUtils.isEmpty, so it is passed on.
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showToast(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        inputListener.onInputConfirmed(input);
        dismiss();
    }

    public void showWithListener(OnInputListener listener) {
        super.show();
        // Setting the listener after show() still works, because submit only runs on a later
        // click.
        this.inputListener = listener;
    }

    @Override
    public void initView() {
        inputField = findViewById(R.id.llllliill0);
    }

    @Override
    public void initListener() {
        Throttle.setClickThrottle(findViewById(R.id.liiliiii6), () -> submit());
    }

    @Override
    public int getLayoutId() {
        return R.layout.lllllliill9;
    }

    @Override
    public void initData() {
    }
}
