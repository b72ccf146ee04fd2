/*
 * Maps the configured name to one of four travel fragments. The switch narrows the choice by the
 * name's hash, and equals then confirms it against a decoded name. An unknown name, or a hash
 * match whose text differs, leaves fragment null, and null is returned.
 */
package app.route;

import androidx.fragment.app.Fragment;

import com.meltafen.elifofajo.kava.TravelCompanionsFragment;
import com.quararo.travel.page.TripRecordFragment;
import com.welmevex.main.TravelRecordFragment;
import com.main.ui.BillFragment;

import cipher.StringDecoder;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

/**
 * 路途 Fragment 提供者
 */
@AdSlotIds(ids = {"QFQ_TRAVEL_COMPANIONS", "qfq_travel_record", "qfq_travel_record_v2", "qfq_travel_bill"})
public class TravelFragmentProvider extends FragmentModule {

    @Override
    public Fragment createFragment() {
        // A new fragment instance is built on each call that matches.
        Fragment fragment = null;
        String name = config.getName();
        switch (name.hashCode()) {
            case 2124962953:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fragment = new TravelCompanionsFragment();
                }
                break;
            case 921876243:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fragment = new TripRecordFragment();
                }
                break;
            case 1594359592:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fragment = new TravelRecordFragment();
                }
                break;
            case -1215154359:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fragment = new BillFragment();
                }
                break;
        }
        return fragment;
    }
}
