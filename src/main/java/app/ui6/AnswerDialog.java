/*
 * A BaseDialog that supplies only the dialog_answer_true layout and leaves its view, listener and
 * data hooks empty, so it adds no logic of its own.
 */
package app.ui6;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quasanex.app.R;

import app.context.ContextSource;
import app.ui8.BaseDialog;

public class AnswerDialog extends BaseDialog {

    public AnswerDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer_true;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
