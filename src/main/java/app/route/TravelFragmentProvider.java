package app.route;

import androidx.fragment.app.Fragment;

import com.meltafen.elifofajo.kava.TravelCompanionsFragment;
import com.features.travelrecord.TravelRecordV2Fragment;
import com.screens.travel.record.TravelRecordFragment;
import com.billing.travel.TravelBillFragment;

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
        Fragment fragment = null;
        String name = page.getName();
        switch (name.hashCode()) {
            case 2124962953:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fragment = new TravelCompanionsFragment();
                }
                break;
            case 921876243:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fragment = new TravelRecordV2Fragment();
                }
                break;
            case 1594359592:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fragment = new TravelRecordFragment();
                }
                break;
            case -1215154359:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fragment = new TravelBillFragment();
                }
                break;
        }
        return fragment;
    }
}
