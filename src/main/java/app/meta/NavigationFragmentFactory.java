package app.meta;

import androidx.fragment.app.Fragment;

import com.screens.page16.ui.PageFragment16;
import com.meltafen.gococor.efemosuko.WeatherFragment;
import com.screens.page15.PageFragment15;
import com.screens.page27.PageFragment27;
import com.screens.map.ui.MapFragment;
import com.screens.page3.ui.PageFragment3;
import com.meltafen.oxonom.LocationPickerFragment;
import com.screens.page6.ui.PageFragment6;
import com.meltafen.yapeloc.omemalixe.MapTypeFragment;
import com.quasanex.bafow.MapTrafficFragment;
import com.quasanex.feature.PageFragment;
import com.pages.page21.PageFragment21;
import com.pages.page4.ui.PageFragment4;
import com.pages.page20.ui.PageFragment20;
import com.pages.page10.PageFragment10;
import com.pages.page26.PageFragment26;
import com.pages.page5.ui.PageFragment5;
import com.quasanex.zavacu.MapControlFragment;
import com.brivolix.ata.MapSettingsFragment;
import com.panels.page8.PageFragment8;
import com.panels.page17.ui.PageFragment17;
import com.panels.page22.ui.PageFragment22;
import com.welmevex.map.ui.TrafficMapFragment;
import com.panels.traffic.ui.PageFragment19;
import com.panels.page13.ui.PageFragment13;
import com.tabs.page11.PageFragment11;
import com.tabs.page28.ui.PageFragment28;
import com.tabs.page9.PageFragment9;
import com.tabs.page25.ui.PageFragment25;
import com.tabs.page23.PageFragment23;

import app.base.FragmentModule;

import app.cipher.StringDecoder;

import app.constants.StringConstants;

import ad.reward.AdSlotIds;

/**
 * Factory for creating dynamic fragment instances
 */
@AdSlotIds(ids = {"qfq_navigation", "qfq_navigation_1", "qfq_navigation_2", "qfq_navigation_3", "qfq_navigation_4", "qfq_navigation_5", "qfq_navigation_6", "qfq_navigation_7", "qfq_navigation_8", "qfq_navigation_9", "qfq_navigation_10", "qfq_navigation_11", "qfq_navigation_12", "qfq_navigation_13", "qfq_navigation_14", "qfq_navigation_15", "qfq_navigation_16", "qfq_navigation_17", "qfq_navigation_18", "qfq_navigation_19", "qfq_navigation_20", "qfq_navigation_21", "qfq_navigation_22", "qfq_navigation_23", "qfq_navigation_24", "qfq_navigation_25", "qfq_navigation_26", "qfq_navigation_27", "qfq_navigation_28", "qfq_navigation_29", "qfq_navigation_30"})
public class NavigationFragmentFactory extends FragmentModule {

    @Override
    public Fragment createFragment() {
        Fragment fragment = null;
        int flagValue = !StringConstants.defaultTrueFlag ? 1 : 0;
        String name = config.getName();

        // Pick the fragment registered under the current navigation entry name
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment.newInstance(0, flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment.newInstance(1, flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = TrafficMapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment3.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment4.newInstance();
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment5.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = new PageFragment6();
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment8.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment9.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment10.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = new PageFragment11();
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = new LocationPickerFragment();
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment13.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapTypeFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment15.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment16.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment17.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = WeatherFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment19.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment20.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment21.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment22.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment23.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapTrafficFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment25.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment26.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment27.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PageFragment28.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapSettingsFragment.newInstance(flagValue);
        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = MapControlFragment.newInstance(flagValue);
        }
        return fragment;
    }
}
