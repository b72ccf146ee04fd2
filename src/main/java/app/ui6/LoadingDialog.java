/*
 * A full-screen, translucent-themed loading dialog with one tip text. showMessage stores the text
 * and then shows the dialog, and onCreate puts that text in tipTextView, or the StringFogDecryptor
 * result when the text is null or empty.
 */
package app.ui6;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quasanex.core.browser.R;

import app.auth3.StringFogDecryptor;

public class LoadingDialog extends Dialog {

    private String message;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.QfqDialogTranslucentTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // MATCH_PARENT in both directions makes the window cover the screen, with the content
        // centred by the gravity set next.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(layoutParams);
        // Only outside touches are blocked; cancelability by the back key is left at the Dialog
        // default.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);
        TextView tipTextView = findViewById(R.id.tipTextView);
        // message is read only here, and Android runs onCreate once per dialog instance, so a
        // later showMessage on the same instance does not change the text.
        tipTextView.setText(TextUtils.isEmpty(message) ? StringFogDecryptor.decrypt(new byte[]{}, new byte[]{}) : message);
    }

    public void showMessage(String message) {
        this.message = message;
        show();
    }
}
