/*
 * Stops the parent from intercepting this view's touch events. Returning false still lets the view
 * handle the event itself.
 */
package com.draralia.module.common.utils;

import android.view.MotionEvent;
import android.view.View;

final class ParentTouchInterceptListener implements View.OnTouchListener {
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    v.getParent().requestDisallowInterceptTouchEvent(true);
    return false;
  }
}
