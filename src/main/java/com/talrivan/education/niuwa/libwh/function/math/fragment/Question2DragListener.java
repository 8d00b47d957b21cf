/*
 * Drop target for question area 2. Unlike area 1, it keeps the full 30 by 31 dp pig size when it
 * takes in the dragged view. Every drag event returns true.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class Question2DragListener implements android.view.View.OnDragListener {
    Question2DragListener(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    final MathTrainFragment2 fragment;

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        switch(event.getAction()) {
        // The view moves from its current parent into question2Flow.
        case DragEvent.ACTION_DROP: {
            View localState = (View)event.getLocalState();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fragment.itemWidth, fragment.itemHeight);
            params.setMargins(fragment.itemMargin, fragment.itemMargin, fragment.itemMargin, fragment.itemMargin);
            // Dropping a view that is already in question2Flow removes it and appends it again, so
            // it moves to the end and the count in the answer text stays the same.
            ViewGroup owner = (ViewGroup)localState.getParent();
            owner.removeView(localState);
            fragment.question2Flow.addView(localState, params);
            break;
        }
        default: {
            break;
        }
        }

        return true;
    }
}
