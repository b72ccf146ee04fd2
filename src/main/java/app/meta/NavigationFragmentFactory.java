/*
 * Maps a configured navigation entry name to a newly created Fragment. createFragment reads the
 * name from config and derives a 0/1 flag from StringConstants.defaultTrueFlag. It compares the
 * name against a chain of decoded strings and builds the fragment for the first one that equals
 * it. Most of those fragments receive the flag, a few are built without arguments, and an
 * unmatched name yields null.
 */
package app.meta;

import androidx.fragment.app.Fragment;

import com.meltafen.gococor.efemosuko.WeatherFragment;
import com.app.map.MapHomeFragment;
import com.app.ui.main.HomeFragment;
import com.alvania.app.ui.BaiduMapFragment;
import com.meltafen.oxonom.LocationPickerFragment;
import com.app.ui.home.HomeMapFragment;
import com.meltafen.yapeloc.omemalixe.MapTypeFragment;
import com.quasanex.bafow.MapTrafficFragment;
import com.quasanex.feature.PageFragment;
import com.quararo.main.pages.MapModeFragment;
import com.quasanex.zavacu.MapControlFragment;
import com.brivolix.ata.MapSettingsFragment;
import com.welmevex.map.ui.TrafficMapFragment;
import com.alvania.transit.ui.CommonAddressFragment;

import app.base.FragmentModule;

import app.cipher.StringDecoder;

import app.constants.StringConstants;

import ad.reward.AdSlotIds;

/**
 * Factory for creating dynamic fragment instances
 */
@AdSlotIds(ids = {"qfq_navigation", "qfq_navigation_1", "qfq_navigation_2", "qfq_navigation_3", "qfq_navigation_4", "qfq_navigation_5", "qfq_navigation_6", "qfq_navigation_7", "qfq_navigation_8", "qfq_navigation_9", "qfq_navigation_10", "qfq_navigation_11", "qfq_navigation_12", "qfq_navigation_13", "qfq_navigation_14", "qfq_navigation_15", "qfq_navigation_16", "qfq_navigation_17", "qfq_navigation_18", "qfq_navigation_19", "qfq_navigation_20", "qfq_navigation_21", "qfq_navigation_22", "qfq_navigation_23", "qfq_navigation_24", "qfq_navigation_25", "qfq_navigation_26", "qfq_navigation_27", "qfq_navigation_28", "qfq_navigation_29", "qfq_navigation_30"})
public class NavigationFragmentFactory extends FragmentModule {

    // Builds a fresh fragment on each call, since nothing is cached here, so repeated calls with
    // the same name go back through the whole comparison chain.
    @Override
    public Fragment createFragment() {
        // Stays null unless a branch below matches, and that null is what the method returns for
        // an unknown name.
        Fragment fragment = null;
        // Inverts the constant into an int: defaultTrueFlag true gives 0, false gives 1. This
        // value is passed to most of the factories below.
        int flagValue = !StringConstants.defaultTrueFlag ? 1 : 0;
        // name must be non-null, because every branch calls equals on it and a null name would
        // throw NullPointerException at the first test.
        String name = config.getName();

        // Pick the fragment registered under the current navigation entry name
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Strings are decoded inside each test, so one call decodes one string per branch
            // until a match. If two decoded names were equal, only the earlier branch could ever
            // be reached.
            fragment = PageFragment.newInstance(0, flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Same PageFragment class as the branch above, told apart only by its first argument,
            // 1 here versus 0.
            fragment = PageFragment.newInstance(1, flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = TrafficMapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = BaiduMapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Built without the flag, unlike its neighbours, so defaultTrueFlag has no effect on
            // this entry. It is fully qualified because several different MapFragment classes are
            // created in this method.
            fragment = com.quasanex.feature.rid.MapFragment.newInstance();
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.alvania.map.MapTypeFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = new HomeMapFragment();
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.app.main.ui.MapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.alvania.map.fragment.MapControlFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = CommonAddressFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Fully qualified because the imported WeatherFragment, used further down, is a
            // different class from another package.
            fragment = com.app.home.ui.WeatherFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // This branch and the next create two different LocationPickerFragment classes, the
            // qualified one here and the imported one next. Both use no-argument constructors and
            // ignore flagValue.
            fragment = new com.app.def.LocationPickerFragment();
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = new LocationPickerFragment();
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.app.main.map.MapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapTypeFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapHomeFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.brivolix.ofivig.rifobaq.MapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.home.map.MapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = WeatherFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.welmevex.map.MapLayerFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapModeFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.quasanex.fobovo.RouteMapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.quasanex.unefixiva.RouteMapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.welmevex.page.popupad.MapLayerFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapTrafficFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.welmevex.map.ui.MapControlFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = com.zenvinex.map.MapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = HomeFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Direct construction again skips flagValue. This is a third WeatherFragment class,
            // distinct from both used earlier.
            fragment = new com.app.home.WeatherFragment();
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapSettingsFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The unqualified MapControlFragment is the imported class, not either of the two
            // qualified MapControlFragment classes created in earlier branches.
            fragment = MapControlFragment.newInstance(flagValue);
        }
        // Null when no decoded name matched, so callers must handle that case before attaching the
        // result.
        return fragment;
    }
}
