package app.ui8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Test
    public void showLaysOutFullScreenAndRunsHooksInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        BaseDialog dialog = new BaseDialog(activity) {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_input;
            }

            @Override
            public void initView() {
                calls.add("view:" + (findViewById(R.id.input_edit) != null));
            }

            @Override
            public void initData() {
                calls.add("data");
            }

            @Override
            public void initListener() {
                calls.add("listener");
            }
        };
        dialog.show();

        assertEquals(List.of("view:true", "data", "listener"), calls);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.height);
        assertEquals(Gravity.CENTER, lp.gravity);
        assertNotNull(dialog.findViewById(R.id.confirm_button));
    }
}
