/*
 * Accepts drops on the mountain layout: on ACTION_DROP the dragged view from the drag's local
 * state is taken from its parent and added to the mountain layout at 40x42 dp with 4 dp margins.
 * This mirrors AnswerDropListener, so items can move both ways.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;

class MountainDropListener implements View.OnDragListener {
    final MathTrainFragment owner;

    MountainDropListener(MathTrainFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Handle the dragged view being dropped over a drop view
                View view = (View) event.getLocalState();
                FrameLayout.LayoutParams rparams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
                rparams.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
                ((ViewGroup) view.getParent()).removeView(view);
                // A view moved back still carries its DragStartTouchListener, so it can be dragged
                // again.
                owner.mountainLayout.addView(view, rparams);
                break;
            default:
                break;
        }

        // Returning true for every action keeps this view receiving the drag's later events,
        // including the drop.
        return true;
    }
}
