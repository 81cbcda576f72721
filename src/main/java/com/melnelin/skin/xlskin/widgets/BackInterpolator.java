/*
 * Maps animation progress to an eased value that overshoots beyond its ends, using the in, out or
 * in-out curve chosen by the type given at construction.
 */
package com.melnelin.skin.xlskin.widgets;

import android.view.animation.Interpolator;

public class BackInterpolator implements Interpolator {
	private EasingType.Type type;
	private float overshot;

	public BackInterpolator(EasingType.Type type, float overshot) {
		this.type = type;
		this.overshot = overshot;
	}

	private float in(float t, float overshot) {
		// A zero overshot falls back to a built-in strength: in(0.5) then gives 0.25 × (2.70158 ×
		// 0.5 − 1.70158) ≈ −0.088, dipping below zero.
		float s = overshot == 0 ? 1.70158f : overshot;
		return t * t * ((s + 1) * t - s);
	}
	
	private float inout(float t, float overshot) {
		float s = overshot == 0 ? 1.70158f : overshot;
		// Doubling t splits progress into halves, and the second half shifts t by −2 so that input
		// 1 yields 0.5 × (0 + 2) = 1.
		if ((t *= 2) < 1) {
			return 0.5f * (t * t * (((s *= (1.525)) + 1) * t - s));
		}
		return 0.5f * ((t -= 2) * t * (((s *= (1.525)) + 1) * t + s) + 2);
	}

	private float out(float t, float overshot) {
		float s = overshot == 0 ? 1.70158f : overshot;
		return ((t = t - 1) * t * ((s + 1) * t + s) + 1);
	}
	@Override
	public float getInterpolation(float input) {
		if (type == EasingType.Type.IN) {
			return in(input, overshot);
		} 
		else if (type == EasingType.Type.OUT) {
			return out(input, overshot);
		} 
		else if (type == EasingType.Type.INOUT) {
			return inout(input, overshot);
		} 
		else {
			// A null or unmatched type gives 0 for every input.
			return 0f;
		}
	}

}
