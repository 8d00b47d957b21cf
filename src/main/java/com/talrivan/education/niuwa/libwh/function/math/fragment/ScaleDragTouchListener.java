/*
 * Starts a platform drag when a view is touched down. The view is stored in the fragment's marker
 * field and passed as the drag's local state, so drop handling can tell which view moved. A
 * long-press haptic pulse is sent even when haptics are turned off in settings.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class ScaleDragTouchListener implements View.OnTouchListener {
    final GreaterThanTenFragment fragment;

    ScaleDragTouchListener(GreaterThanTenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every event keeps the rest of the gesture
        // coming to this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.marker = v;
            ScaleDragShadowBuilder shadowBuilder = new ScaleDragShadowBuilder(ScaleDragTouchListener.this, v);
            // No ClipData is attached, so drop handling can identify the dragged view only through
            // the local state.
            v.startDrag(null, shadowBuilder, fragment.marker, 0);
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        return true;
    }
}
