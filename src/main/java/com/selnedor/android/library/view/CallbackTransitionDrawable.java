/*
 * A TransitionDrawable that can pass each layer set through setDrawableByLayerId through an
 * optional DrawableFilter before the parent stores it. With no filter set, the drawable is stored
 * exactly as given.
 */
package com.selnedor.android.library.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CallbackTransitionDrawable extends TransitionDrawable {

	protected DrawableFilter listener = null;

	public CallbackTransitionDrawable(Drawable[] layers) {
		super(layers);
	}

	public void setListener(DrawableFilter listener) {
		this.listener = listener;
	}

	@Override
	public boolean setDrawableByLayerId(int id, Drawable drawable) {
		boolean supre = super.setDrawableByLayerId(id,
				listener == null ? drawable : listener.filter(drawable));
		return supre;
	}

	public static interface DrawableFilter {
		public Drawable filter(Drawable drawable);
	}
}
