/*
 * A RadioGroup that, on every touch event, finds the nearest SplitParent ancestor by recursing
 * through getParent. It switches that ancestor's touch mode according to which page is showing,
 * then dispatches the event as usual.
 */
package com.selnedor.android.library.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RadioGroup;

public class SplitRadioGroup extends RadioGroup{
    public SplitRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SplitParent p = findSplitParent(this);

        if (p!=null) {
         // On the head page both direction flags are cleared. Otherwise, which with two states
         // means the foot page, both are set, so the group's children keep drags in either
         // direction.
         if (p.getStatus() == SplitStatus.HEAD) {
             p.noTouch();
         }else{
             p.allTouch();
         }
        }
        return super.dispatchTouchEvent(ev);
    }

    private SplitParent findSplitParent(ViewParent sl) {
        if (sl==null){
            return null;
        }
        ViewParent parent = sl.getParent();
        if (parent == null) {
            return null;
        } else if (parent instanceof SplitParent) {
            return (SplitParent) parent;
        } else {
            return findSplitParent(parent);
        }
    }

}
