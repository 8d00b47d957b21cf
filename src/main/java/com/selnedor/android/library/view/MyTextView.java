/*
 * TextView subclass that adds no behaviour; both constructors pass straight to TextView.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
