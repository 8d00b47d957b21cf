/*
 * Fills the left and right menus for a row of the given view type.
 */
package com.talrivan.education.niuwa.libwh.function.test.view.swipe;

/**
 * 为一行创建左右两侧的菜单项
 */
public interface SwipeMenuBuilder {
    void buildMenus(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
