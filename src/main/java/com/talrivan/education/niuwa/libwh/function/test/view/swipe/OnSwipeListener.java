/*
 * Callback that receives the row item and its data when a swipe menu button is clicked.
 */
package com.talrivan.education.niuwa.libwh.function.test.view.swipe;

/**
 * 侧滑菜单项被点中(删除)时的回调
 */
public interface OnSwipeListener<T> {
    void onSwipeRemoved(SwipeItem item, T data);
}
