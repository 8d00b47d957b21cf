/*
 * A ViewPager whose touch handling catches IllegalArgumentException thrown by the superclass. Both
 * overrides print the stack trace and return false instead of letting the exception propagate.
 */
package com.draralia.module.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

    /**
     * 构造函数
     * @param context 上下文
     */
    public ViewPagerFixed(Context context) {
        super(context);
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     */
    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 复写该方法，捕捉异常
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false if the superclass throws, so the event is reported as not consumed.
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 复写该方法，捕捉异常
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // After an exception, false means the pager does not intercept and the event continues to
        // the child views.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return result;
    }

}
