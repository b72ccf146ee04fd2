/*
 * Supplies the fragment for a tab module: the configured name picks a words page or a diary page,
 * and any other name gives no fragment.
 */
package app.happiness;

import androidx.fragment.app.Fragment;

import com.app.ui.diary.HappinessDiaryFragment;
import com.quararo.home.page.HappinessWordsFragment;

import app.text.StringDecoder;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

@AdSlotIds(ids = {"QFQ_HAPPINESS_WORDS", "QFQ_HAPPINESS_DIARY"})
public class HappinessModule extends FragmentModule {

    @Override
    public Fragment createFragment() {
        // The name must not be null, because equals is called on it.
        String name = this.config.getName();
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{
        }))) {
            return new HappinessWordsFragment();
        }
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{
        }))) {
            return new HappinessDiaryFragment();
        }

        // A null fragment makes isValid false, and FragmentModule then never shows it.
        return null;
    }
}
