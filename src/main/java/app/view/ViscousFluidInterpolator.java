/*
 * Maps animation progress onto a viscous-fluid easing curve, scaled by NORMALIZE so that an input
 * of 1 yields about 1.
 */
package app.view;

import android.view.animation.Interpolator;

public class ViscousFluidInterpolator implements Interpolator {

	/** Controls the viscous fluid effect (how much of it). */
	private static final float SCALE = 8.0f;

	private static final float VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);

	private static final float VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);

	/**
	 * With the input scaled by SCALE, it follows x - (1 - e^-x) below 1, then 1 - e^(1-x) mapped
	 * into [1/e, 1]. Both pieces meet at 1/e.
	 */
	private static float viscousFluid(float x) {
		x *= SCALE;
		if (x < 1.0f) {
			x -= (1.0f - (float) Math.exp(-x));
		} else {
			float start = 0.36787944117f; // 1/e == exp(-1)
			x = 1.0f - (float) Math.exp(1.0f - x);
			x = start + x * (1.0f - start);
		}
		return x;
	}

	@Override
	public float getInterpolation(float input) {
		float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
		if (interpolated > 0) {
			interpolated += VISCOUS_FLUID_OFFSET;
		}
		return interpolated;
	}
}
