package app.device;

import androidx.fragment.app.Fragment;

import com.meltafen.ifulu.GameMenuFragment;
import com.quararo.answer.quiz.QuizFragment;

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
        String title = config.getName();
        if (title.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = new QuizFragment();
        } else if (title.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fragment = new GameMenuFragment();
        } else {
            fragment = null;
        }
        return fragment;
    }

}
