/*
 * Picks the fragment for a tab by comparing the configured name with two decoded strings in turn.
 * It returns an AnswerFragment, an AnswerGameFragment, or null when neither matches.
 */
package app.device;

import androidx.fragment.app.Fragment;

import com.meltafen.ifulu.AnswerGameFragment;
import com.welvanix.kiwufuwufa.sotojexac.AnswerFragment;

import app.codec.StringDecoder;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

/**
 * 答题
 */
@AdSlotIds(
        ids = {
                "QFQ_VIDEO_ANSWER",
                "QFQ_ANSWER_GAME"
        }
)
public class AnswerFragmentFactory extends FragmentModule {
    @Override
    public Fragment createFragment() {
        Fragment fragment;
        // getName must not return null, or the equals call below throws.
        String title = config.getName();
        if (title.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = new AnswerFragment();
        } else if (title.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = new AnswerGameFragment();
        } else {
            // Callers must handle a null fragment for names that match neither branch.
            fragment = null;
        }
        return fragment;
    }

}
