/*
 * Starts a drag as soon as a draggable picture is touched. It records the view in the fragment's
 * dragSource and passes the view itself as local state, so the drop listeners can move it.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class TouchDragListener implements View.OnTouchListener {
    final MathTrainFragment4 owner;

    TouchDragListener(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            owner.dragSource = v;
            // No clip data is sent, so the drop listeners rely only on the local state; the shadow
            // is the enlarged ScaledShadowBuilder.
            v.startDrag(null, new ScaledShadowBuilder(this, v), owner.dragSource,
                    0);
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        // Consuming every event keeps the touch stream here, so the view's own touch handling
        // never runs.
        return true;
    }
}
