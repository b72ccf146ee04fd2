/*
 * Shows a prompt telling the user a search failed. The BaseDialog hooks supply the layout id, look
 * up the content and tips text views, and attach a click handler to the action view that closes
 * the dialog.
 */
package app.strings;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quasanex.jikipuculo.R;

import app.annotation.ContextSource;

import app.ui8.BaseDialog;

import app.ads9.Throttle;

/**
 *  搜索出错时的提示弹窗
 */
public class SearchErrorDialog extends BaseDialog {

    private TextView contentView;

    private TextView tipsView;

    private int errorType;

    public SearchErrorDialog(@NonNull @ContextSource Context context, int errorType) {
        super(context);
        this.errorType = errorType;
    }

    private void dismissDialog() {
        dismiss();
    }

    @Override
    public void initView() {
        // These lookups find views only in the content set from getLayoutId, so they need that
        // layout to be in place first.
        contentView = findViewById(R.id.tv_content);
        tipsView = findViewById(R.id.tv_tips);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_search_error_tips;
    }

    @Override
    public void initListener() {

        // The click goes through Throttle instead of a plain listener, so rapid repeated taps are
        // filtered before dismissDialog runs.
        Throttle.setClickThrottle(findViewById(R.id.tv_action),()->{
            //退出
            dismissDialog();
        });
    }

    @Override
    public void initData() {

    }
}
