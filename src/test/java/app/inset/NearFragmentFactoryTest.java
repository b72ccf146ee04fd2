package app.inset;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.popup.TypeRegistry;
import com.alvania.core.AppModule;
import com.app.ui.map.PoiSearchFragment;
import com.zalsaria.lobe.TabBarItem;
import java.util.HashMap;
import java.util.Map;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearFragmentFactoryTest {

    @Test
    public void nearbyTabGetsThePoiSearchPage() throws Exception {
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
        assertNotNull(keys.get(NearFragmentFactory.class));

        // ModuleManager.createModule: a new instance, set up with the tab of that name
        TabBarItem tab = new TabBarItem();
        tab.setName(keys.get(NearFragmentFactory.class));
        AppModule module = NearFragmentFactory.class.newInstance();
        module.init(activity, tab);

        assertTrue(module.isValid());
        assertTrue(module.getFragment() instanceof PoiSearchFragment);

        // shown, it lists the places nearby inside its pull-to-refresh list
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, module.getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView list = module.getFragment().getView().findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        assertTrue(list.getParent() instanceof SmartRefreshLayout);
        assertTrue(list.getChildCount() > 0);
        assertTrue(list.getChildAt(0).getHeight() > 0);
    }
}
