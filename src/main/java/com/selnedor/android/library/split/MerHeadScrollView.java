/*
 * A SplitScrollView that does not intercept a gesture once its summed horizontal movement exceeds
 * its summed vertical movement, so children that scroll sideways keep such drags. Other events use
 * SplitScrollView's and ScrollView's own interception.
 */
package com.selnedor.android.library.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MerHeadScrollView extends SplitScrollView {



    private float lastX;
    private float lastY;

    /**
     * The totals add up the absolute movement of each event since ACTION_DOWN, not the net
     * displacement. Moving right 10 and then left 10 gives totalDx 20.
     */
    private float totalDx;
    private float totalDy;

    public MerHeadScrollView(Context context) {
        super(context);
    }

    public MerHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float ex = ev.getX();
                float ey = ev.getY();
                totalDx += Math.abs(ex - lastX);
                totalDy += Math.abs(ey - lastY);
                lastX = ex;
                lastY = ey;

                // mostly horizontal drags are left to the children
                if (totalDx > totalDy)
                    return false;
                break;

        }
        // ACTION_DOWN also reaches super, so ScrollView can record where the gesture starts.
        return super.onInterceptTouchEvent(ev);
    }



}
