/*
 * Full-screen, centered loading dialog with a progress wheel and a message line. setSize and
 * setIndeterminateDrawable store values that onCreate reads when the dialog is first created.
 * showWithMessage stores the text and then shows the dialog. Because Dialog runs onCreate only on
 * its first show, settings and messages given after that first show are not applied to the views.
 */
package app.ui7;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import navigate.gnskchdt.gaonengdrive.R;

import app.util.StringCipher.StringDecoder;

import app.util.ScreenUtil2;

public class LoadingDialog extends Dialog {

    /**
     * Wheel size in dp as set by setSize; onCreate overwrites it with the pixel value.
     */
    private int size;
    /**
     * Zero means the progress bar keeps its default indeterminate drawable.
     */
    private int drawableRes;
    private String message;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.liilllii8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iililllill5);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Match-parent width and height make the dialog window cover the whole screen.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(layoutParams);
        // Touches outside the content do not dismiss the dialog; the back key is not affected by
        // this call.
        setCanceledOnTouchOutside(false);
        ProgressBar progressWheel = findViewById(R.id.iililllill28);
        if (drawableRes != 0) {
            progressWheel.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
        }
        // Sizes of zero or below keep the layout's own dimensions. Otherwise the dp value is
        // converted to pixels and used for both width and height.
        if (size > 0) {
            size = ScreenUtil2.dpToPx(getContext(), size);
            ViewGroup.LayoutParams lp = progressWheel.getLayoutParams();
            lp.height = size;
            lp.width = size;
            progressWheel.setLayoutParams(lp);
        }

        TextView tvMessage = findViewById(R.id.llllll35);
        // A null or empty message falls back to a default string from StringDecoder.
        tvMessage.setText(TextUtils.isEmpty(message) ? StringDecoder.decode(new byte[]{},new byte[]{}) : message);
    }

    public void showWithMessage(String message) {
        this.message = message;
        show();
    }

    /** Same as showWithMessage. */
    public void showLoading(String message) {
        showWithMessage(message);
    }

    /**
     * Returns this so the setters can be chained before a show call.
     */
    public LoadingDialog setSize(int size) {
        this.size = size;
        return this;
    }

    public LoadingDialog setIndeterminateDrawable(int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }

}
