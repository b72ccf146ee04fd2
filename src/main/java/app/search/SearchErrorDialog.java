/*
 * Shows a search error dialog whose message and tips line depend on the mode given at
 * construction; the action button closes it.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.host.app.R;

import annotation.ContextSource;

import app.ui8.BaseDialog;

import text.StringDecoder;

import app.ads9.Throttle;

public class SearchErrorDialog extends BaseDialog {
    /**
     * Set in the constructor and read only in initData.
     */
    private int mode;

    private TextView tipsView;
    private TextView contentView;

    public SearchErrorDialog(@NonNull @ContextSource Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public void initView() {
        contentView = findViewById(R.id.tv_content);
        tipsView = findViewById(R.id.tv_tips);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_search_error_tips;
    }

    @Override
    public void initListener() {
        // Clicks on the action button pass through Throttle.setClickThrottle before the dialog is
        // dismissed.
        Throttle.setClickThrottle(findViewById(R.id.tv_action), () -> dismissDialog());
    }

    @Override
    public void initData() {
        // Relies on initView having assigned contentView and tipsView first. Mode 0 shows its text
        // with the tips visible, while 1 and every other value show other texts with the tips
        // hidden.
        if (mode == 0) {

            contentView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tipsView.setVisibility(View.VISIBLE);
        }else if (mode == 1) {
            contentView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tipsView.setVisibility(View.GONE);
        } else {
            contentView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tipsView.setVisibility(View.GONE);
        }
    }


    private void dismissDialog() {
        dismiss();
    }

}
