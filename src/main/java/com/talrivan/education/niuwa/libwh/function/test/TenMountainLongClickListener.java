/*
 * Starts a drag from a long-pressed view, using its own drawing as the shadow.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.HapticFeedbackConstants;
import android.view.View;

class TenMountainLongClickListener implements View.OnLongClickListener {
    final TenMountainActivity activity;

    TenMountainLongClickListener(TenMountainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The pressed view is stored in sourceView and is also passed as the drag's local state,
        // which the drop listener reads back.
        activity.sourceView=v;
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
        v.startDrag(null,shadow,activity. sourceView,0);
        // The haptic buzz ignores the global setting, and returning true marks the long click as
        // consumed.
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        return true;
    }
}
