/*
 * Drop handler for the left basket of PizzaDragFragment that takes back a pizza dragged from the
 * right. The dropped pizza leaves the right basket, and the first grayed pizza on the left becomes
 * draggable again. This undoes what AnswerTwoDropListener did for a left-to-right drag.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;

/**
 * 1.拖动监听
 */
class AnswerOneDragListener implements View.OnDragListener {
    final PizzaDragFragment fragment;

    AnswerOneDragListener(PizzaDragFragment pizzadragfragment) {
        super();
        fragment = pizzadragfragment;
    }

    public boolean onDrag(View v, DragEvent event) {
        // Every event returns true, including the drag start, because Android requires that for
        // this view to receive the later drop.
        switch (event.getAction()) {
            // 结束拖动时移除对应的饼干
            case DragEvent.ACTION_DROP:
                View view = (View) event.getLocalState();
                new FrameLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42)).setMargins(DensityUtils.dpToPx(4)
                        , DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));

                // The pizza is removed from the basket that holds it; a left pizza dropped on the
                // left stays where it is.
                ViewGroup owner = (ViewGroup) view.getParent();
                if (owner == fragment.answerLayout1) {
                    break;
                }
                owner.removeView(view);

                //将第一个灰色pizza恢复为可拖动
                for (int i = 0; i < fragment.answerLayout1.getChildCount(); i++) {
                    View child = fragment.answerLayout1.getChildAt(i);
                    // Example: the left basket holds 7 pizzas, one of them gray, and the right
                    // holds 1 ("7|1"). Dropping the right pizza here gives "7|0" and a fully
                    // draggable left basket. If no left child is tagged gray, the right pizza is
                    // only removed.
                    if ("is_gray".equals(child.getTag())) {
                        child.setTag(null);
                        fragment.bindDragTouch(child);
                        child.setBackgroundResource(R.drawable.icon_pizza);
                        break;
                    }
                }
                break;
        }
        return true;
    }
}
