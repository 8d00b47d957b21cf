/*
 * Handles a tap on one tab. It tells the indicator that page position is selected and scrolls the
 * activity's list to the row at the same position, so the tab order must follow the row order.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.test.b.RecyclerScroller;

class TeachTitleClickListener implements View.OnClickListener {
    final TeachTitleAdapter adapter;
    final int position;

    TeachTitleClickListener(TeachTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.indicator.onPageSelected(position);
        //点击某个标题，直接将内容单元格置顶。
        RecyclerScroller.scrollToPosition(adapter.activity.recyclerView, position);
    }
}
