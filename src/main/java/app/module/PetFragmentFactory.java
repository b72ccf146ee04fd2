/*
 * Chooses the tab's fragment by matching the configured name against three decoded strings in
 * turn. It returns a book, pet sound or pet message fragment, or null when none match.
 */
package app.module;

import androidx.fragment.app.Fragment;

import com.meltafen.uzay.PetSoundFragment;
import com.evralin.ui.EvraLinBookFragment;
import com.app.main.ui3.PetMessageFragment;

import app.codec.StringDecoder;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

/**
 * 宠物
 */
@AdSlotIds(
        ids = {
                "",
                "QFQ_PET_SOUND",
                "QFQ_PET_MESSAGE",
        }
)
public class PetFragmentFactory extends FragmentModule {
    @Override
    public Fragment createFragment() {
        Fragment fragment;
        // getName must not return null, or the equals calls throw.
        String title = config.getName();
        // Branches are checked in order, and the first matching name decides the fragment.
        if (title.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = EvraLinBookFragment.newInstance();
        } else if (title.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PetSoundFragment.newInstance();
        } else if (title.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = PetMessageFragment.newInstance();
        } else {
            // A name matching none of the three strings yields null, which callers must handle.
            fragment = null;
        }
        return fragment;
    }

}
