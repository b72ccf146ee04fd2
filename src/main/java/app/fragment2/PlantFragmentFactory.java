/*
 * Picks a fragment from the module config's name: the switch tests the name's hash first and then
 * compares the full string, so only a name that passes both checks yields FlowerPlantFragment or
 * FlowerWorldFragment.
 */
package app.fragment2;

import androidx.fragment.app.Fragment;

import com.meltafen.flower.FlowerPlantFragment;
import com.app.flower.FlowerWorldFragment;

import app.cipher.StringDecoder;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

@AdSlotIds(ids = {
        "QFQ_FLOWER_PLANT_WORLD",
        "QFQ_FRUIT_PLANT_WORLD"
})
public class PlantFragmentFactory extends FragmentModule {
    @Override
    public Fragment createFragment() {
        String name = config.getName();
        // 先按 hashCode 匹配，再比较字符串
        switch (name.hashCode()) {
            case -201545507:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return new FlowerPlantFragment();
                }
                break;
            case 1589212176:
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return new FlowerWorldFragment();
                }
                break;
            default:
                break;
        }
        // Any other name, or a hash match whose string differs, ends here with null.
        return null;
    }
}
