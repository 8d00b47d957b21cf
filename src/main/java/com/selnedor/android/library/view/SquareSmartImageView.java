/*
 * A SmartImageView whose height follows its width by the height_ratio attribute, which defaults to
 * 1 and gives a square. The measure spec's width sets the size, and the height spec is used only
 * when that width is 0.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.selnedor.android.ResourceIds;

public class SquareSmartImageView extends SmartImageView {
	float heightRatio = 1f;

	public SquareSmartImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				ResourceIds.Styleable.SquareSmartImageView);
		heightRatio = a.getFloat(ResourceIds.Styleable.SquareSmartImageView_height_ratio,
				1f);
		a.recycle();
	}

	public SquareSmartImageView(Context context) {
		this(context, null);
	}

	public SquareSmartImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		if (measuredWidth > 0) {
			// With ratio 0.5, width 300 gives 300x150. With width 0 and height 300, the width
			// becomes 150, because the ratio multiplies here too.
			setMeasuredDimension(measuredWidth, (int) (measuredWidth * heightRatio));
		} else {
			int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
			setMeasuredDimension((int) (measuredHeight * heightRatio), measuredHeight);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
	}

}
