package dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import navigate.gnskchdt.gaonengdrive.R;

import app.ui8.BaseDialog;

/**
 * A message with confirm and cancel buttons; either button closes the dialog and tells the listener.
 */
public class TipsDialog extends BaseDialog {

    private final String message;
    private TipsDialogListener listener;
    private TextView contentView;

    public TipsDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pages_dialog_tips;
    }

    @Override
    public void initView() {
        contentView = findViewById(R.id.pages_tips_content);
    }

    @Override
    public void initData() {
        contentView.setText(message);
    }

    @Override
    public void initListener() {
        findViewById(R.id.pages_tips_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.pages_tips_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void showWithListener(TipsDialogListener listener) {
        this.listener = listener;
        show();
    }

    public interface TipsDialogListener {
        void onConfirm();

        void cancel();
    }
}
