/*
 * LinearLayout that keeps every touch for itself and scrolls its content vertically with a linear
 * Scroller. Each dispatched touch asks the parent not to intercept, and onTouchEvent consumes all
 * events. smoothScrollTo posts a ScrollRunnable. computeScroll then moves to the Scroller's
 * current y on each frame while it is running, and onSizeChanged sets scrollLimit to the top
 * margin plus the height.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class MyViewGroup extends LinearLayout {


    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context,new LinearInterpolator());
    }

    private boolean enabled =true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is called on every event so that a scrolling parent cannot take the gesture away.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        // For example, a top margin of 20 and a height of 300 give a limit of 320. The parent must
        // supply MarginLayoutParams for this cast to work.
        scrollLimit = marginLayoutParams.topMargin+h;
    }

    //Scroller控制滑动效果
    Scroller scroller = null;
    //界面最大能滑动的距离
    int scrollLimit;
    @Override
    public void computeScroll() {
        // x stays at 0, so only vertical scrolling happens, and redraws repeat until the Scroller
        // reports that it has finished.
        if(scroller.computeScrollOffset()){
            scrollTo(0,scroller.getCurrY());
            postInvalidate();
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * 滑动到一定距离
     */
    public void smoothScrollTo(int distance){
        // The scroll goes through the view's message queue rather than running at once, and
        // ScrollRunnable receives the distance.
        post(new ScrollRunnable(this, distance));
    }


}
