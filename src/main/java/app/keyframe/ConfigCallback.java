package app.keyframe;

import java.util.List;

/** A keyframe animation that gives out values of its keyframes' own type. */
public abstract class ConfigCallback<T> extends BaseKeyframeAnimation<T, T> {
    public ConfigCallback(List<? extends KeyframeTypes.Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
