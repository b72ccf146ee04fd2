/*
 * Creates the fragment for a module by comparing the configured name against four decoded names in
 * turn. The first match wins, and a name that matches none yields null. The AdSlotIds annotation
 * lists the ad slot ids tied to this module.
 */
package app.inset;

import androidx.fragment.app.Fragment;

import com.welmevex.home.CategoryFragment;
import com.quasanex.ujifi.ItemListFragment;
import com.welmevex.search.category.SearchCategoryFragment;
import com.app.ui.map.PoiSearchFragment;

import app.base.FragmentModule;

import codec.StringCodec;

import ad.reward.AdSlotIds;

@AdSlotIds(ids = {
        "qfq_near_add_energy", "qfq_near_place", "qfq_near_place_v2", "qfq_near_place_v3"
})
public class NearFragmentFactory extends FragmentModule {
    @Override
    public Fragment createFragment() {
        // The config field is inherited from FragmentModule. Calling equals on name throws if the
        // name is null.
        String name = config.getName();
        if (name.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            return new PoiSearchFragment();
        }
        if (name.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            return new CategoryFragment();
        }
        if (name.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            return new ItemListFragment();
        }
        if (name.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            return new SearchCategoryFragment();
        }
        // Reached when no name matches, so callers must handle a null fragment.
        return null;
    }
}
