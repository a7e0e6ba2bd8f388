/*
 * Animates a height change by drawing a scale matrix instead of resizing step by step. The layout
 * already holds the new height, and each frame draws the view scaled so it appears to grow or
 * shrink from its old height to the new one.
 */
package br.inf.call.dashboard_sp.componente;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * Starts itself on the map area whose layout params the caller has just changed: the area is
 * scaled from its old height to its new one, from the top, over duracao milliseconds.
 */
public class AnimMapa extends Animation {

	private View view;
	/**
	 * Read once at construction; the ratio between this and the current height sets the starting
	 * scale.
	 */
	private int alturaInicial;

	public AnimMapa(View view, int duracao, boolean expandir) {
		this.view = view;
		// The new params take effect at the next layout, so this is still the old height.
		this.alturaInicial = view.getHeight();
		setDuration(duracao);
		// Expanding slows down toward the end and collapsing speeds up.
		setInterpolator(expandir ? new DecelerateInterpolator() : new AccelerateInterpolator());
		view.startAnimation(this);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Skips drawing any transform while the view has no height, which keeps the division below
		// away from zero.
		if (view.getHeight() > 0) {
			// Old height 200 and new height 400 give a start of 0.5, so the scale runs 0.5 to 1.
			// Old 400 and new 200 give 2, running 2 to 1.
			float inicio = (float) alturaInicial / view.getHeight();
			t.getMatrix().setScale(1f, inicio + (1f - inicio) * interpolatedTime);
		}
	}
}
