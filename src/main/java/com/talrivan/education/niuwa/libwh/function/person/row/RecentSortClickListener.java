/*
 * Reports a tap on the recent column header: it records a click event, then asks the header's sort
 * listener, if one was given, to switch to sort code 1.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class RecentSortClickListener implements View.OnClickListener {
    final RankHeaderAdapter owner;

    RecentSortClickListener(RankHeaderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 统计点击
        TrackManager.getInstance().trackClick("最近排序");
        if (owner.sortListener != null) {
            owner.sortListener.onSortChanged(1);
        }
    }
}
