/*
 * A module that provides a FootPrintListFragment as its content, tagged with the ad slot id
 * "qfq_foot_print".
 */
package app.ui8;

import androidx.fragment.app.Fragment;

import com.quararo.pages.list.FootPrintListFragment;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

@AdSlotIds(ids = "qfq_foot_print")
public class FootPrintFragment extends FragmentModule {
    @Override
    public Fragment createFragment() {
        return new FootPrintListFragment();
    }
}
