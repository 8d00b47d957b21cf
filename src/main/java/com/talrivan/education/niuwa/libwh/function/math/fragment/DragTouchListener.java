/*
 * Starts a drag when a view is touched down. It records the view as the fragment's drag source and
 * passes the same view as the drag's local state, so a drop listener can move it.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements android.view.View.OnTouchListener {
    DragTouchListener(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every touch event.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.dragSourceView = view;
            view.startDrag(null, new MathTrain2DragShadowBuilder(this, view), fragment.dragSourceView, 0);
            // FLAG_IGNORE_GLOBAL_SETTING makes the long-press vibration play even when haptic
            // feedback is switched off in system settings.
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        return true;
    }

    final MathTrainFragment2 fragment;
}
