/*
 * Gives the swipe menu the row's position and data for its callback.
 */
package com.talrivan.education.niuwa.libwh.function.test.view.swipe;

/**
 * 侧滑菜单所在的那一行：位置和数据
 */
public interface SwipeItem<T> {
    int getPosition();

    T getData();
}
