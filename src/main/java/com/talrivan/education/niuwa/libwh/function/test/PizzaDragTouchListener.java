/*
 * Starts a drag as soon as a pizza is touched. The shadow is an enlarged one from
 * ScaledDragShadowBuilder, and the pizza itself is the local state that the basket drop listeners
 * read.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class PizzaDragTouchListener implements View.OnTouchListener {
    final PizzaDragFragment fragment;


    PizzaDragTouchListener(PizzaDragFragment pizzadragfragment) {
        super();
        fragment = pizzadragfragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Only the down event starts a drag. Returning true for every event keeps the rest of the
        // gesture on this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.draggedView = v;
            //创建自定义的DragShadowBuilder 进行放大
            View.DragShadowBuilder shadow = new ScaledDragShadowBuilder(this, v);
            //开始拖动，start dragging the item touched
            v.startDrag(null, shadow, fragment.draggedView, 0);
            // 操作后震动反馈
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

        }
        //告诉系统 触摸事件已经做完
        return true;
    }
}
