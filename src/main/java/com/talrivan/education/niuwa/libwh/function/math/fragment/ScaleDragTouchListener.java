package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that starts a drag of the touched view on ACTION_DOWN, with a shadow scaled by
 * the fragment's scale field.
 */
class ScaleDragTouchListener implements View.OnTouchListener {
    final GreaterThanTenFragment fragment;

    ScaleDragTouchListener(GreaterThanTenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN. Returning true for every event keeps the rest of the gesture
        // coming to this listener.
        if (event.getAction() == 0) {
            // The marker is set before startDrag so it is both the fragment's reference and the
            // drag's local state.
            fragment.marker = v;
            ScaleDragShadowBuilder shadowBuilder = new ScaleDragShadowBuilder(ScaleDragTouchListener.this, v);
            v.startDrag(null, shadowBuilder, fragment.marker, 0);
            v.performHapticFeedback(0, 2);
        }
        return true;
    }
}
