/*
 * Accepts drops on the answer flow: on ACTION_DROP the dragged view, carried as the drag's local
 * state, is taken from its current parent and added to the answer flow at 40x42 dp with 4 dp
 * margins. This changes the count that AnswerCheckListener compares.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;

class AnswerDropListener implements View.OnDragListener {
    final MathTrainFragment owner;

    AnswerDropListener(MathTrainFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Handle the dragged view being dropped over a drop view
                View view = (View) event.getLocalState();
                //把view从原容器移除，拖放到另一个容器中
                FrameLayout.LayoutParams rparams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
                rparams.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
                ((ViewGroup) view.getParent()).removeView(view);
                // The view must leave its old parent first, because a view can have only one
                // parent and addView throws otherwise.
                owner.answerFlow.addView(view, rparams);
                break;
            default:
                break;
        }

        // Returning true for every action, ACTION_DRAG_STARTED included, keeps this view receiving
        // the later events of the drag, so the drop reaches it.
        return true;
    }
}
