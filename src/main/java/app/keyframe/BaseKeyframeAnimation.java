package app.keyframe;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated value: K is the keyframe value type, A the type given out. The progress (0..1)
 * picks the keyframe; listeners hear of every change.
 */
public abstract class BaseKeyframeAnimation<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    protected final List<AnimationListener> listeners = new ArrayList<>();
    private final List<? extends KeyframeTypes.Keyframe<K>> keyframes;
    protected float progress;

    public BaseKeyframeAnimation(List<? extends KeyframeTypes.Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        float p = Math.max(getStartProgress(), Math.min(getEndProgress(), progress));
        if (p == this.progress) {
            return;
        }
        this.progress = p;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public float getStartProgress() {
        return keyframes.isEmpty() ? 0f : keyframes.get(0).startFloat;
    }

    public float getEndProgress() {
        if (keyframes.isEmpty()) {
            return 1f;
        }
        Float end = keyframes.get(keyframes.size() - 1).endFloat;
        return end == null ? 1f : end;
    }

    @Nullable
    public KeyframeTypes.Keyframe<K> getCurrentKeyframe() {
        for (int i = 0; i < keyframes.size(); i++) {
            if (keyframes.get(i).containsProgress(progress)) {
                return keyframes.get(i);
            }
        }
        return keyframes.isEmpty() ? null : keyframes.get(keyframes.size() - 1);
    }

    /** Progress within the current keyframe, 0..1 (0 for a keyframe that only holds its value). */
    public float getCurrentProgress() {
        KeyframeTypes.Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe == null) {
            return 0f;
        }
        float end = keyframe.endFloat == null ? getEndProgress() : keyframe.endFloat;
        if (end <= keyframe.startFloat) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (progress - keyframe.startFloat) / (end - keyframe.startFloat)));
    }

    public A getValue() {
        return getValue(getCurrentKeyframe(), getCurrentProgress());
    }

    public abstract A getValue(KeyframeTypes.Keyframe<K> keyframe, float keyframeProgress);
}
