/*
 * Drop target for the ten-mountain layout. Dragged pig images from either question area, or from
 * this layout itself, are moved into it. Only ACTION_DROP changes anything, and every event
 * returns true.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class TenMountainDragListener implements android.view.View.OnDragListener {
    TenMountainDragListener(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    final MathTrainFragment2 fragment;

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        switch(event.getAction()) {
        // The view is reparented at the small drop-area size.
        case DragEvent.ACTION_DROP: {
            View localState = (View)event.getLocalState();
            // An image coming from question area 2 shrinks here from 30 by 31 dp to 26 by 27 dp.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fragment.question1ItemWidth, fragment.question1ItemHeight);
            params.setMargins(fragment.itemMargin, fragment.itemMargin, fragment.itemMargin, fragment.itemMargin);
            ViewGroup owner = (ViewGroup)localState.getParent();
            owner.removeView(localState);
            // The moved view keeps the DragTouchListener set in fillNumberRows, so it can be
            // dragged out again.
            fragment.tenMountainLayout.addView(localState, params);
            break;
        }
        default: {
            break;
        }
        }

        return true;
    }
}
