/*
 * Page module tagged with its ad slot id, whose content is a new RecyclerListFragment built on
 * each createFragment call.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.quasanex.asixucumef.browser.RecyclerListFragment;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

@AdSlotIds(ids = "qfq_oil_wear")
public class OilWearPage extends FragmentModule {
    @Override
    public Fragment createFragment() { return new RecyclerListFragment(); }
}
