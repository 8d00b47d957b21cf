/*
 * A mutable list of SwipeMenuItem entries for one side of a swipe row, plus a layout orientation
 * and the row's view type. It takes its Context from the SwipeMenuLayout it belongs to.
 */
package com.talrivan.education.niuwa.libwh.function.test.view.swipe;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一侧菜单的菜单项列表
 */
public class SwipeMenu {

    private final SwipeMenuLayout swipeMenuLayout;
    private final int viewType;
    private int orientation = LinearLayout.HORIZONTAL;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(SwipeMenuLayout swipeMenuLayout, int viewType) {
        this.swipeMenuLayout = swipeMenuLayout;
        this.viewType = viewType;
    }

    public Context getContext() {
        return swipeMenuLayout.getContext();
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public void removeMenuItem(SwipeMenuItem item) {
        menuItems.remove(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so changes made through it affect the menu directly.
        return menuItems;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Holds a LinearLayout orientation value, HORIZONTAL by default.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getViewType() {
        return viewType;
    }
}
