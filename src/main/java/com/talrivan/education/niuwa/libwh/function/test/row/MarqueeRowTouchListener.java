/*
 * On ACTION_UP of a touch on the image grid it performs a click on the row root. Returning false
 * leaves every event, including ACTION_UP, to the grid's own handling. Other actions pass through
 * without effect.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.MotionEvent;
import android.view.View;

class MarqueeRowTouchListener implements View.OnTouchListener{

    final MarqueeRow row;
    final MarqueeRow.MarqueeRowHolder holder;

    MarqueeRowTouchListener(MarqueeRow row, MarqueeRow.MarqueeRowHolder holder){
        this.row = row;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction()== MotionEvent.ACTION_UP) {
            holder.rootView.performClick();
        }
        return false;
    }

}
