package app.ui7;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mobile.core.config.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.meta.PackageMeta;

@RunWith(RobolectricTestRunner.class)
public class ClickBinderTest {

    public static class MapModule implements PackageMeta {
        @Override
        public String getVersion() {
            return "1";
        }

        @Override
        public String getName() {
            return MapModule.class.getName();
        }
    }

    @Test
    public void modulesFoundByClassOrNameAndFlagsFollowConfig() {
        ClickBinder binder = ClickBinder.getInstance();
        MapModule module = new MapModule();
        binder.registerModule(module);

        assertSame(module, binder.getModule(MapModule.class));
        assertSame(module, binder.getModuleByName(MapModule.class.getName()));
        assertNull(binder.getModuleByName(""));

        binder.setConfig(null);
        assertFalse(binder.isAdPopupConfirmed());
        assertFalse(binder.isAppOpened());

        SdkConfig config = new SdkConfig();
        config.setAdPopConfirm(true);
        binder.setConfig(config);
        assertTrue(binder.isAdPopupConfirmed());
        assertFalse(binder.isAppOpened());
    }
}
