/*
 * Touch listener for the second group of draggable views. It works like the first: on finger-down
 * it records the view as the host's anchorView and starts a drag carrying the view as local state,
 * with a shadow from SecondScaledShadowBuilder.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class SecondDragStartListener implements View.OnTouchListener {
  final MathSumMeanFragment host;

  SecondDragStartListener(MathSumMeanFragment host) {
    this.host = host;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

      host.anchorView = view;

      view.startDrag(null, new SecondScaledShadowBuilder(this, view), host.anchorView, 0);

      view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 2);
    }

    // Every touch action is consumed, so clicks on the view are never delivered.
    return true;
  }
}
