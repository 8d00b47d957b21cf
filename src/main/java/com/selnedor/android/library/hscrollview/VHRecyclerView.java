/*
 * Records where each gesture starts. Once a move is mostly horizontal, it declines to intercept,
 * so the touch continues to the child views; every other case falls back to RecyclerView's own
 * interception.
 */
package com.selnedor.android.library.hscrollview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 竖向列表，行内可以横向滑动：横向为主的手势不拦截，交给行内的横向滚动视图
 */
public class VHRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public VHRecyclerView(Context context) {
        this(context, null);
    }

    public VHRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                // With a touch slop of 8, dx 30 and dy 10 pass both tests and return false; dx 6
                // stays under the slop and RecyclerView decides as usual.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
