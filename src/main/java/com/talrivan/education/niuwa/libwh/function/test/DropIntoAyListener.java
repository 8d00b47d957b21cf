/*
 * Second drop target, with the same handling as the first but a different destination. On
 * ACTION_DROP the dragged view, taken from the event's local state, is removed from its parent and
 * added to the host's mountainLayout2 at 40×42 dp with 4 dp margins. All other drag actions are
 * ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;

class DropIntoAyListener implements View.OnDragListener {
  final MathSumMeanFragment host;

  DropIntoAyListener(MathSumMeanFragment host) {
    this.host = host;
  }

  @Override
  public boolean onDrag(View v, DragEvent event) {
    switch (event.getAction()) {

      case DragEvent.ACTION_DRAG_STARTED:
        // Do nothing

        break;
      case DragEvent.ACTION_DRAG_ENTERED:

        break;

      case DragEvent.ACTION_DRAG_EXITED:

        break;

      case DragEvent.ACTION_DROP:
// 处理拖放逻辑

        View view = (View) event.getLocalState();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
        // Margins of 4 dp on each side match the spacing used for the chick images elsewhere.
        layoutParams.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
        ((ViewGroup) view.getParent()).removeView(view);
        host.mountainLayout2.addView(view, layoutParams);
        break;
      case DragEvent.ACTION_DRAG_ENDED:
// Do nothing
        break;
      default:
        break;
    }
    // Answering true to ACTION_DRAG_STARTED is what registers this view for later events such as
    // ACTION_DROP in the same drag.
    return true;
  }
}
