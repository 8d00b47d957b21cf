/*
 * Starts a platform drag as soon as a view is touched down. The view is stored in the fragment's
 * marker field and passed as the drag's local state, so drop handling can tell which view moved. A
 * long-press haptic pulse is sent even when haptics are turned off in settings.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class ClozeDragTouchListener implements View.OnTouchListener {
    final GreaterThanTenFragment fragment;

    ClozeDragTouchListener(GreaterThanTenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.marker = view;
            ClozeDragShadowBuilder shadowBuilder = new ClozeDragShadowBuilder(ClozeDragTouchListener.this, view);
            view.startDrag(null, shadowBuilder, fragment.marker, 0);
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        // Returning true consumes every event of the gesture, so the view's own touch handling
        // does not run.
        return true;
    }
}
