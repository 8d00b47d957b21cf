/*
 * Drop handler for the right basket. A pizza dragged from the left stays in the left basket, but
 * it is grayed, tagged "is_gray" and made undraggable, and a fresh draggable pizza is added on the
 * right.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.DragEvent;
import android.view.View;

import com.talrivan.education.niuwa.libwh.R;

class AnswerTwoDropListener implements View.OnDragListener {
    final PizzaDragFragment fragment;

    AnswerTwoDropListener(PizzaDragFragment pizzadragfragment) {
        super();
        fragment = pizzadragfragment;
    }

    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                View view = (View) event.getLocalState();
                // A right pizza dropped on the right stays where it is.
                if (view.getParent() == fragment.answerLayout2) {
                    break;
                }
                // AnswerOneDragListener finds a gray pizza to restore by this tag. The left child
                // count does not change, so "7|0" becomes "7|1".
                view.setTag("is_gray");
                view.setOnTouchListener(null);
                view.setBackgroundResource(R.drawable.icon_cookies_empty);
                //在右侧添加一个新的pizza
                View pizza = fragment.createPizzaView();
                fragment.answerLayout2.addView(pizza);
                break;
        }
        return true;
    }
}
