package app.toast;

import static org.junit.Assert.assertEquals;

import com.zalsaria.model.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.valderia.AppBridge;

@RunWith(RobolectricTestRunner.class)
public class AdCallbackAdapterTest {

    @Test
    public void adStartResetsSplashFlowState() {
        AdCallbackAdapter callback = new AdCallbackAdapter() { };
        AppBridge.getInstance().setState(3);

        callback.onShow(new AdInfo());
        assertEquals(3, AppBridge.getInstance().getState());

        callback.onStart(new AdInfo());
        assertEquals(0, AppBridge.getInstance().getState());
    }
}
