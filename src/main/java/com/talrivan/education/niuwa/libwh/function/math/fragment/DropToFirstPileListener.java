/*
 * Drop target for the ten-pile of GreaterThanTenFragment. A dragged view released over it is
 * detached from wherever it sits and added to firstPile at 40×42 dp with 4 dp margins. The view
 * comes from the drag's local state.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;

class DropToFirstPileListener implements View.OnDragListener {
    DropToFirstPileListener(GreaterThanTenFragment greaterThanTenFragment){
        this.fragment = greaterThanTenFragment;
    }

    final GreaterThanTenFragment fragment;
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Every action returns true; accepting ACTION_DRAG_STARTED is what lets this pile receive
        // the later ACTION_DROP.
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                View loadRow = (View) dragEvent.getLocalState();
                // Matches the size used in renderCount. The view must leave its old parent before
                // addView, since a View may belong to only one parent at a time.
                FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(DensityUtils.dp2px(40),
                        DensityUtils.dp2px(42));
                mParam.setMargins(DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4));
                //将视图添加到这个布局中，并设置它在布局中的位置
                ((ViewGroup) loadRow.getParent()).removeView(loadRow);
                fragment.firstPile.addView(loadRow, mParam);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                break;
        }
        return true;
    }
}
