/*
 * Builds one side's buttons from a SwipeMenu. setupMenu clears the old children and adds a
 * centered TextView per item, with the item's colors, text size and layout size, and makes this
 * view each button's click listener. attachHolder sets the row item that a click reports. A click
 * first closes the owning SwipeMenuLayout and then notifies the listener.
 */
package com.talrivan.education.niuwa.libwh.function.test.view.swipe;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一侧的菜单：按 SwipeMenu 的菜单项生成文字按钮，点中时收起菜单并通知 OnSwipeListener
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private SwipeMenuLayout swipeMenuLayout;
    private OnSwipeListener swipeListener;
    private SwipeItem swipeItem;
    /** 1 左侧，-1 右侧 */
    private int direction;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setupMenu(SwipeMenu menu, SwipeMenuLayout layout, OnSwipeListener listener, int direction) {
        // Clearing first lets the same view be set up again for a reused row without piling up
        // buttons.
        removeAllViews();
        this.swipeMenuLayout = layout;
        this.swipeListener = listener;
        this.direction = direction;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView itemView = new TextView(getContext());
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundColor(item.getBackgroundColor());
            if (!TextUtils.isEmpty(item.getTitle())) {
                itemView.setText(item.getTitle());
                itemView.setTextColor(item.getTextColor());
                // The one-argument setTextSize treats the value as sp.
                itemView.setTextSize(item.getTextSize());
            }
            // Each button's id is its index in the menu item list.
            itemView.setId(i);
            itemView.setOnClickListener(this);
            addView(itemView, new LayoutParams(item.getWidth(), item.getHeight()));
        }
    }

    public void attachHolder(SwipeItem item) {
        this.swipeItem = item;
    }

    public int getDirection() {
        return direction;
    }

    @Override
    public void onClick(View v) {
        if (swipeMenuLayout != null) {
            swipeMenuLayout.smoothCloseMenu();
        }
        // Before attachHolder, or without a listener, a click only closes the menu; every button
        // leads to this same call.
        if (swipeListener != null && swipeItem != null) {
            swipeListener.onSwipeRemoved(swipeItem, swipeItem.getData());
        }
    }
}
