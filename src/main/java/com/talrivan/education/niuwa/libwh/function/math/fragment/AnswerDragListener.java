/*
 * Drop target for the answer area. When a dragged picture is released over it, the view carried as
 * the drag's local state is moved from its current parent into the fragment's answer flow, whose
 * child count becomes the submitted answer.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;

class AnswerDragListener implements View.OnDragListener {
    final MathTrainFragment4 owner;

    AnswerDragListener(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View target, DragEvent event) {
        // Only drops act. Returning true for every other action, including the drag start, keeps
        // this view receiving the rest of the drag's events.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            final View view = (View) event.getLocalState();
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    DensityUtils.dp2px(40), DensityUtils.dp2px(42));
            lp.setMargins(DensityUtils.dp2px(4), DensityUtils.dp2px(4),
                    DensityUtils.dp2px(4), DensityUtils.dp2px(4));
            // The view must leave its old parent first, because a view that still has a parent
            // cannot be added to another.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            owner.answerFlow.addView(view, lp);

        }
        return true;
    }
}
