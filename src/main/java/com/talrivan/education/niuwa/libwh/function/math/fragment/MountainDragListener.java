/*
 * Drop target for the TenMountainLayout. A picture dragged onto it is taken out of its current
 * parent, whether that is the answer area or the mountain itself, and re-added to the mountain
 * with the same 40x42 dp size and 4 dp margins.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;

class MountainDragListener implements View.OnDragListener {
    final MathTrainFragment4 owner;

    MountainDragListener(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View target, DragEvent event) {
        // Other actions fall through to the shared true return, which keeps the drag events
        // coming.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        DensityUtils.dp2px(40), DensityUtils.dp2px(42));
                lp.setMargins(DensityUtils.dp2px(4), DensityUtils.dp2px(4),
                        DensityUtils.dp2px(4), DensityUtils.dp2px(4));
                final View view = (View) event.getLocalState();


                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
                // The moved view keeps its TouchDragListener, so it can be dragged out again.
                owner.mountainLayout.addView(view, lp);

                break;
        }

        return true;
    }
}
