package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Starts a drag as soon as a pig is touched. The view itself is the local state that drop handlers
 * move.
 */
class DragTouchListener implements android.view.View.OnTouchListener {
    DragTouchListener(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 0 is ACTION_DOWN. Returning true consumes every touch event.
        if(event.getAction() == 0) {
            fragment.dragSourceView = view;
            view.startDrag(null, new ScaledDragShadowBuilder2(this, view), fragment.dragSourceView, 0);
            // Long-press haptic feedback, with flag 2 to ignore the global haptic setting.
            view.performHapticFeedback(0, 2);
        }

        return true;
    }

    final MathTrainFragment2 fragment;
}
