/*
 * Chooses the fragment for this module by comparing the configured name with two decoded strings.
 * It returns the traffic-accident or drive-mnemonic fragment on a match.
 */
package app.common4;

import androidx.fragment.app.Fragment;

import com.app.feature.accident.TrafficAccidentFragment;
import com.learn.drive.mnemonic.DriveMnemonicFragment;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

import decoder.StringDecoder;

@AdSlotIds(ids = {"QFQ_TRAFFIC_ACCIDENT", "QFQ_DRIVE_MNEMONIC"})
public class FragmentRouter extends FragmentModule {

    @Override
    public Fragment createFragment() {
        String name = config.getName();
        // equals is called on name, so getName must not return null. A name that matches neither
        // constant falls through to null, and callers must handle a missing fragment.
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new TrafficAccidentFragment();
        }
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new DriveMnemonicFragment();
        }
        return null;
    }
}
