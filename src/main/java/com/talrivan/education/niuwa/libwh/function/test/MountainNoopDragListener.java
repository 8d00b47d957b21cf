/*
 * Drag listener whose only job is to accept drag events on a mountain view and then ignore them.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.DragEvent;
import android.view.View;

/**
 * Lets a mountain accept drags without acting on them, so a pizza dropped back onto its mountain
 * stays where it was.
 */
class MountainNoopDragListener implements View.OnDragListener {
    final MathSumMeanFragment fragment;

    MountainNoopDragListener(MathSumMeanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, including the start, keeps this view receiving the
        // drag's events; no view is moved.
        return true;
    }
}
