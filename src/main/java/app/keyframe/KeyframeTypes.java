package app.keyframe;

import androidx.annotation.Nullable;

/** A keyframe of an animated value, and a callback that can replace the value an animation gives. */
public final class KeyframeTypes {
    private KeyframeTypes() {
    }

    /**
     * A value that holds from startFloat to endFloat on the animation's progress scale (0..1);
     * endFloat null means up to the end.
     */
    public static class Keyframe<T> {
        @Nullable
        public T startValue;
        @Nullable
        public T endValue;
        public float startFloat;
        @Nullable
        public Float endFloat;

        boolean containsProgress(float progress) {
            return progress >= startFloat && (endFloat == null || progress <= endFloat);
        }
    }

    /**
     * Replaces the value of the animation it is bound to; by default with its value.
     */
    public static class ValueCallback2<T> {
        @Nullable
        protected T value;
        @Nullable
        private BaseKeyframeAnimation<?, ?> animation;

        public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
            this.animation = animation;
        }

        @Nullable
        public T getValue(float startFloat, float endFloat, T startValue, T endValue,
                float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
            return value;
        }
    }
}
