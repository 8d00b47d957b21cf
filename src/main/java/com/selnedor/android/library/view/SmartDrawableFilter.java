/*
 * Lets a CallbackTransitionDrawable on a SmartImageView apply the view's crop to each layer as it
 * is set. A BitmapDrawable becomes a circle when circleCrop is set, or gets rounded corners when
 * roundCorners is set. The flags are read at filter time, and other drawables pass through
 * unchanged.
 */
package com.selnedor.android.library.view;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

class SmartDrawableFilter implements CallbackTransitionDrawable.DrawableFilter {
	SmartDrawableFilter(SmartImageView view) {
		this.view = view;
	}

	final SmartImageView view;

	@Override
	public Drawable filter(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

			if (view.circleCrop) {
				bitmapDrawable = new BitmapDrawable(
						SmartImageView.toCircle(bitmapDrawable.getBitmap()));
			} else if (view.roundCorners) {
				bitmapDrawable = new BitmapDrawable(
						SmartImageView.toRoundRect(bitmapDrawable.getBitmap()));
			}
			drawable = bitmapDrawable;

		}
		return drawable;
	}

}
