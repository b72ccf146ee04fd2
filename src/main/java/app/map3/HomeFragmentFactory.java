package app.map3;

import androidx.fragment.app.Fragment;

import com.shared.discover.page.DiscoverFragment;
import com.host.compass.CompassFragment;
import com.host.home.HomeFragment;
import com.module.map.CompassMapFragment;
import com.core.feed.page.FeedFragment;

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
        String name = config.getName();
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new HomeFragment();

        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new FeedFragment();

        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new DiscoverFragment();

        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return CompassFragment.newInstance(!StringConstants.defaultTrueFlag ? 1 : 0);

        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new CompassMapFragment();

        }
        return null;
    }
}
