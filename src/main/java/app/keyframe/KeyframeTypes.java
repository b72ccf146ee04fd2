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
        public final T startValue;
        @Nullable
        public T endValue;
        public final float startFloat;
        @Nullable
        public Float endFloat;

        public Keyframe(@Nullable T startValue, @Nullable T endValue, float startFloat, @Nullable Float endFloat) {
            this.startValue = startValue;
            this.endValue = endValue;
            this.startFloat = startFloat;
            this.endFloat = endFloat;
        }

        boolean containsProgress(float progress) {
            return progress >= startFloat && (endFloat == null || progress <= endFloat);
        }
    }

    /**
     * Replaces the value of the animation it is bound to; by default with the fixed value given
     * at construction.
     */
    public static class ValueCallback2<T> {
        @Nullable
        protected T value;
        @Nullable
        private BaseKeyframeAnimation<?, ?> animation;

        public ValueCallback2() {
        }

        public ValueCallback2(@Nullable T value) {
            this.value = value;
        }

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
