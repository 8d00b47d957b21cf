/*
 * Starts a drag as soon as a mountain item is pressed. The touched view is stored as the
 * fragment's dragSource and passed as the drag's local state, which the drop listeners read. The
 * drag uses an enlarged shadow, and the press is confirmed with haptic feedback.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class DragStartTouchListener implements View.OnTouchListener {
    final MathTrainFragment owner;

    DragStartTouchListener(MathTrainFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.dragSource = v;
            // *** using scale version of our shadow ***
            ScaledDragShadowBuilder shadowBuilder = new ScaledDragShadowBuilder(this, v);
            v.startDrag(null, shadowBuilder, owner.dragSource, 0);
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        // Every touch is consumed, so clicks and other handlers on the item never see it.
        return true;
    }
}
