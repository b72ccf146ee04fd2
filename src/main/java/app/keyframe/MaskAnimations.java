/*
 * Builds two animations for each mask, one for its path and one for its opacity, and keeps them in
 * two lists in the same order as the masks. Index i in either list therefore belongs to
 * masks.get(i).
 */
package app.keyframe;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimations {
    private final List<Mask> masks;
    private final List<BaseKeyframeAnimation<Integer, Integer>> maskOpacities;
    private final List<BaseKeyframeAnimation<ShapeData, Path>> maskPaths;

    public MaskAnimations(List<Mask> masks) {
        this.masks = masks;
        this.maskPaths = new ArrayList(masks.size());
        this.maskOpacities = new ArrayList(masks.size());
        // Both lists are filled in one loop, so their sizes and indices stay aligned with the mask
        // list; an empty mask list gives two empty lists.
        for (int i = 0; i < masks.size(); i++) {
            this.maskPaths.add(masks.get(i).getMaskPath().createAnimation());
            this.maskOpacities.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    public List<BaseKeyframeAnimation<ShapeData, Path>> getMaskPaths() {
        return this.maskPaths;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getMaskOpacities() {
        return this.maskOpacities;
    }

    public List<Mask> getMasks() {
        return this.masks;
    }
}
