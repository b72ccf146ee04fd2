/*
 * Picks which screen fragment this module supplies by comparing the inherited config name against
 * two decoded names, giving a city fragment or a bus-line fragment. The class annotation attaches
 * two ad slot ids to the module.
 */
package component;

import androidx.fragment.app.Fragment;

import com.app.module.ui.BusLineFragment;
import com.welvanix.wur.city.CityFragment;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

import codec.StringDecoder;

@AdSlotIds(ids = {
        "qfq_realtime_bus",
        "qfq_near_bus"
})
public class BusFragmentProvider extends FragmentModule {
    @Override
    public Fragment createFragment() {
        // Stays null when the name matches neither entry, so callers must handle a missing
        // fragment.
        Fragment fragment = null;
        String name = config.getName();
        // names are matched by hash code first, then by the decoded name
        int hashCode = name.hashCode();
        // The int test is only a quick filter; equals still runs, so a hash collision cannot pick
        // the wrong fragment.
        if (hashCode == 1620073487 && name.equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ))) {
            fragment = CityFragment.createInstance();
        } else if (hashCode == -1075234356 && name.equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ))) {
            fragment = BusLineFragment.newInstance();
        }
        return fragment;
    }
}
