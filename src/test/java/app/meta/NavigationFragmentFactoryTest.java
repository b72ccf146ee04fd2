package app.meta;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.popup.TypeRegistry;
import com.alvania.core.AppModule;
import com.quasanex.feature.PageFragment;
import com.zalsaria.lobe.TabBarItem;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentFactoryTest {

    @Test
    public void navigationTabGetsTheFirstNavigationPage() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the key the registry gives this module, as ModuleManager.initModules registers it
        Map<Class<?>, String> keys = new HashMap<>();
        new TypeRegistry().registerClasses(new HashMap<String, Class<? extends AppModule>>() {
            @Override
            public Class<? extends AppModule> put(String key, Class<? extends AppModule> value) {
                keys.put(value, key);
                return super.put(key, value);
            }
        });
        assertNotNull(keys.get(NavigationFragmentFactory.class));

        // ModuleManager.createModule: a new instance, set up with the tab of that name
        TabBarItem tab = new TabBarItem();
        tab.setName(keys.get(NavigationFragmentFactory.class));
        AppModule module = NavigationFragmentFactory.class.newInstance();
        module.init(activity, tab);

        assertTrue(module.isValid());
        assertTrue(module.getFragment() instanceof PageFragment);
    }
}
