/*
 * RecyclerView whose interception of child touches can be switched off.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisallowScrollRecyclerView extends RecyclerView {
    public DisallowScrollRecyclerView(Context context) {
        super(context);
    }

    public DisallowScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Defaults to true, which keeps normal RecyclerView behaviour until setAllowScroll(false) is
     * called.
     */
    boolean allowScroll=true;

    public void setAllowScroll(boolean allowScroll) {
        this.allowScroll = allowScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if(!allowScroll){
            // Returning false never takes the touch stream from a child. A drag that begins on a
            // child handling touches stays with that child instead of scrolling the list.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
