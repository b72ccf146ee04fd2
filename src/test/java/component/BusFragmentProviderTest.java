package component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alvania.core.AppModule;
import com.app.main.ui.TabPagerLayout;
import com.zalsaria.keqived.himir.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.popup.TypeRegistry;
import app.util.ModuleManager;

@RunWith(RobolectricTestRunner.class)
public class BusFragmentProviderTest {

    @After
    public void tearDown() {
        ModuleManager.getInstance().setNavigationList(null);
    }

    @Test
    public void tabFallingBackToTheBusKeyGetsNoPageSoTheTabBarHides() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the key TypeRegistry gives the bus module (its last entry, so it wins that key)
        List<String> busKeys = new ArrayList<>();
        new TypeRegistry().registerClasses(new HashMap<String, Class<? extends AppModule>>() {
            @Override
            public Class<? extends AppModule> put(String key, Class<? extends AppModule> value) {
                if (value == BusFragmentProvider.class) {
                    busKeys.add(key);
                }
                return super.put(key, value);
            }
        });
        String busKey = busKeys.get(busKeys.size() - 1);

        Map<String, Object> item = new HashMap<>();
        item.put("name", "bus-tab");
        item.put("backupNameList", Collections.singletonList(busKey));
        AppConfig.BottomNavigationList navigation = new AppConfig().new BottomNavigationList();
        navigation.setList(Collections.singletonList(item));
        ModuleManager.getInstance().setNavigationList(navigation);

        TabPagerLayout pager = new TabPagerLayout(activity);
        pager.setup(activity);

        assertEquals(BusFragmentProvider.class, AppModule.moduleMap.get(busKey));
        assertTrue(ModuleManager.getInstance().getModules().isEmpty());
        assertEquals(View.GONE, pager.getBottomTabView().getVisibility());
    }
}
