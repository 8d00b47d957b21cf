/*
 * A RelativeLayout that, for every touch event passing through it, finds the nearest SplitParent
 * ancestor by recursing through getParent and calls noTouch on it before dispatching as usual.
 */
package com.selnedor.android.library.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public class SplitRelativeLayout  extends RelativeLayout {
    public SplitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SplitParent p = findSplitParent(this);
        if (p!=null) {
            p.noTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns null if there is no ancestor implementing SplitParent. The walk is repeated on every
     * event.
     */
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
