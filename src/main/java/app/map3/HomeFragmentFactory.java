/*
 * Builds the Fragment for a module by comparing the configured name, in order, with a chain of
 * decoded names and returning the fragment of the first match, or null when none matches.
 */
package app.map3;

import androidx.fragment.app.Fragment;

import com.welvanix.fuj.LemmaListFragment;
import com.alvania.compass.CompassFragment;
import com.app.ui.main.HomeFragment;
import com.meltafen.arob.traffic.TrafficAccidentFragment;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

import app.constants.StringConstants;

import text.StringDecoder;

@AdSlotIds(ids = {
        "qfq_home_1",
        "qfq_home_2",
        "qfq_home_3",
        "qfq_home_2",
        "QFQ_COMPASS_MAP",
        "QFQ_SOUTH_COMPASS"
})
public class HomeFragmentFactory extends FragmentModule {
    @Override
    public Fragment createFragment() {
        // config comes from FragmentModule, and getName() must not return null because equals is
        // called on the result.
        String name = config.getName();
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new HomeFragment();

        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new TrafficAccidentFragment();

        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new LemmaListFragment();

        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The flag is inverted: when defaultTrueFlag is true, newInstance gets 0, and when it
            // is false, it gets 1.
            return CompassFragment.newInstance(!StringConstants.defaultTrueFlag ? 1 : 0);

        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new CompassFragment();

        }
        // Reached only when no branch matched, so callers must handle a null fragment.
        return null;
    }
}
