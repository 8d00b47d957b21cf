/*
 * A drag listener that returns true for every event but does nothing, so a drop onto its view
 * changes nothing.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.DragEvent;
import android.view.View;

class TenMountainNoopDragListener implements View.OnDragListener {
    final TenMountainActivity activity;

    TenMountainNoopDragListener(TenMountainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return true;
    }
}
