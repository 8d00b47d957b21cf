/*
 * Drop target for question area 1. On a drop, it moves the dragged view, carried as local state,
 * out of its current parent and into question1Flow at the small 26 by 27 dp size with margins.
 * Every event returns true.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class Question1DragListener implements android.view.View.OnDragListener {
    Question1DragListener(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    final MathTrainFragment2 fragment;

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        switch(event.getAction()) {
        // Other events are accepted too, so the drag keeps going.
        case DragEvent.ACTION_DROP: {
            // The local state is the view DragTouchListener passed to startDrag; it must still
            // have a parent here, since owner is used without a check.
            View localState = (View)event.getLocalState();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fragment.question1ItemWidth, fragment.question1ItemHeight);
            params.setMargins(fragment.itemMargin, fragment.itemMargin, fragment.itemMargin, fragment.itemMargin);
            ViewGroup owner = (ViewGroup)localState.getParent();
            // Removal comes first because addView throws if the child still has a parent.
            owner.removeView(localState);
            fragment.question1Flow.addView(localState, params);
            break;
        }
        default: {
            break;
        }
        }

        return true;

    }
}
