package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvania.core.AppModule;
import com.zalsaria.lobe.TabBarItem;

import java.util.HashMap;
import java.util.Map;

import navigate.gnskchdt.gaonengdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.popup.TypeRegistry;

@RunWith(RobolectricTestRunner.class)
public class OilWearPageTest {

    @Test
    public void oilWearTabShowsItsVerticalList() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<Class<?>, String> keys = new HashMap<>();
        new TypeRegistry().registerClasses(new HashMap<String, Class<? extends AppModule>>() {
            @Override
            public Class<? extends AppModule> put(String key, Class<? extends AppModule> value) {
                keys.put(value, key);
                return super.put(key, value);
            }
        });
        assertNotNull(keys.get(OilWearPage.class));

        TabBarItem tab = new TabBarItem();
        tab.setName(keys.get(OilWearPage.class));
        AppModule module = OilWearPage.class.newInstance();
        module.init(activity, tab);
        assertTrue(module.isValid());

        Fragment page = module.getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.getView().findViewById(R.id.lllllliill19);
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
