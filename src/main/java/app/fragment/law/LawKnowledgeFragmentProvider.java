/*
 * Builds the law-knowledge fragment only when the configured name matches one fixed decoded name,
 * and returns null for any other name.
 */
package app.fragment.law;

import androidx.fragment.app.Fragment;

import com.features.law.knowledge.LawKnowledgeFragment;

import cipher.StringDecoder;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

/**
 * 法律百科 Fragment 提供者
 */
@AdSlotIds(ids = {"QFQ_LAW_KNOWLEDGE"})
public class LawKnowledgeFragmentProvider extends FragmentModule {

    @Override
    public Fragment createFragment() {
        String name = config.getName();
        // The hash check is a cheap pre-filter and equals decides, so a name with the same hash
        // but different text still returns null.
        if (name.hashCode() == 2043705278 && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return LawKnowledgeFragment.create();
        }
        return null;
    }
}
