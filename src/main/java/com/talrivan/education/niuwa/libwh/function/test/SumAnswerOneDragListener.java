/*
 * Drag listener for the first sum answer slot: on a drop it moves the dragged view out of its
 * current parent and into the fragment's answerLayout1, with a new size and new margins.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;

class SumAnswerOneDragListener implements View.OnDragListener {
	final MathSumMeanFragment fragment;

	SumAnswerOneDragListener(MathSumMeanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onDrag(View view, DragEvent dragEvent) {
		switch (dragEvent.getAction()) {
			// Start and end need no work here; only the drop moves a view.
			case DragEvent.ACTION_DRAG_ENDED:
				break;
			case DragEvent.ACTION_DRAG_STARTED:
				break;
			case DragEvent.ACTION_DROP:
				// The dragged view comes from the local state, so only drags started in this app
				// can be dropped.
				View v = (View) dragEvent.getLocalState();
				// Size and margins are given in dp and turned into pixels with
				// DensityUtils.dip2px; these params replace whatever the view had in its old
				// parent.
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(DensityUtils.dip2px(40), DensityUtils.dip2px(42));
				params1.setMargins(DensityUtils.dip2px(4), DensityUtils.dip2px(4), DensityUtils.dip2px(4), DensityUtils.dip2px(4));
				// A view can have only one parent, so it is removed from its old parent before it
				// is added here.
				ViewGroup viewGroup1 = (ViewGroup) v.getParent();
				viewGroup1.removeView(v);
				this.fragment.answerLayout1.addView(v, params1);
				break;
		}
		// Returning true for every action keeps this view receiving the drag events, including the
		// drop.
		return true;
	}
}
