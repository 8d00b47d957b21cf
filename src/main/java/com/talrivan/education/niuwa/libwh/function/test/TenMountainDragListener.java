/*
 * A drag listener that moves a dropped view into the given FlowLayout. Every drag action returns
 * true, so the view keeps getting the events of a drag, up to and including the drop.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.DensityUtils;

class TenMountainDragListener implements View.OnDragListener {
    final TenMountainActivity activity;
    final FlowLayout layout;

    TenMountainDragListener(TenMountainActivity activity, FlowLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()){
            case DragEvent.ACTION_DROP:
                // The local state is the view passed to startDrag in TenMountainLongClickListener,
                // which is the activity's sourceView.
                View newView = (View) event.getLocalState();
                // Clearing the long-click listener means a view that has been dropped can't start
                // another drag.
                newView.setOnLongClickListener(null);
                // Each placed view gets a fixed size of 40 by 42 dp, with a 4 dp margin on every
                // side.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(40),DensityUtils.dpToPx(42));
                params.setMargins(DensityUtils.dpToPx(4),DensityUtils.dpToPx(4),DensityUtils.dpToPx(4),DensityUtils.dpToPx(4));
                ViewGroup container = (ViewGroup) newView.getParent();
                // The view is removed from its old parent before addView, because adding a view
                // that still has a parent throws IllegalStateException.
                container.removeView(newView);
                layout.addView(newView,params);
                break;
        }
        return true;
    }
}
