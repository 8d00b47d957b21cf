/*
 * Reports a tap on the rank column header: it records a click event, then asks the header's sort
 * listener, if one was given, to switch to sort code 2.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class NameSortClickListener implements View.OnClickListener {
    final RankHeaderAdapter owner;

    NameSortClickListener(RankHeaderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 统计点击
        TrackManager.getInstance().trackClick("排名排序");
        if (owner.sortListener != null) {
            owner.sortListener.onSortChanged(2);
        }
    }
}
