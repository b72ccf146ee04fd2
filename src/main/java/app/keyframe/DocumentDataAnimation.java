/*
 * Steps document values without blending: a keyframe's start value holds until progress is exactly
 * 1, where a non-null end value replaces it.
 */
package app.keyframe;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataAnimation extends ConfigCallback<DocumentData> {
    public DocumentDataAnimation(List<KeyframeTypes.Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentData getValue(KeyframeTypes.Keyframe<DocumentData> keyframe, float keyframeProgress) {
        // Only an exact 1.0 switches to the end value, so a progress of 0.999 still returns the
        // start value.
        if (keyframeProgress == 1.0f && keyframe.endValue != null) {
            return keyframe.endValue;
        }
        return keyframe.startValue;
    }
}
