/*
 * Base class for full-screen, centered dialogs. A subclass supplies a layout id, initView and
 * initData, and may override initListener; onCreate calls these after setting the content and
 * window size. A CitySelectListener given when the dialog is shown is kept in a public field for
 * subclasses to use.
 */
package app.ui8;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.common.res.R;

import app.city.CitySelectListener;

public abstract class BaseDialog extends Dialog {
    public CitySelectListener citySelectListener;
    public Context context;

    public abstract void initData();

    public void initListener() {
    }

    public abstract void initView();

    @LayoutRes
    public abstract int getLayoutId();

    public BaseDialog(@NonNull Context context) {
        // Uses R.style.dialog_style as the default theme.
        this(context, R.style.dialog_style);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window fills the screen in both
        // width and height.
        params.width = -1;
        params.height = -1;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        // Views are set up before data so initData can fill them in; listeners are attached last.
        initView();
        initData();
        initListener();
    }

    /**
     * The listener is stored before show(), so it is already in place when onCreate runs on the
     * first show.
     */
    public void showWithListener(CitySelectListener cityselectListener) {
        this.citySelectListener = cityselectListener;
        super.show();
    }

    /** Same as showWithListener: keeps the listener and shows the dialog. */
    public void setOnSelectListener(CitySelectListener cityselectListener) {
        showWithListener(cityselectListener);
    }
}
