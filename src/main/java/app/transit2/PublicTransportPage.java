/*
 * Fragment module tagged with one ad slot id; each createFragment call returns a new route search
 * fragment.
 */
package app.transit2;

import androidx.fragment.app.Fragment;

import com.app.route.RouteSearchFragment;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

@AdSlotIds(ids = "qfq_public_transport")
public class PublicTransportPage extends FragmentModule {
    @Override
    public Fragment createFragment() {
        return new RouteSearchFragment();
    }

}
