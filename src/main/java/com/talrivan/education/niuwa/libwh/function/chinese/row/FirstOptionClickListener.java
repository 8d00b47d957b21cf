/*
 * Handles a tap on the first box option. It stores index 0 on the adapter, logs the click with a
 * one-based position, then asks the adapter to open the box for this holder.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class FirstOptionClickListener implements View.OnClickListener {
    final CompetitionFinishBoxAdapter owner;
    final CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder;

    FirstOptionClickListener(CompetitionFinishBoxAdapter adapter, CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder) {
        owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // boxIndex must be set before openBox, which reads the chosen slot from the
        // owner.
        owner.boxIndex = 0;
        // The label uses boxIndex + 1, so it reads 1 here.
        TrackManager.getInstance().trackClick("选第" + (owner.boxIndex + 1) + "个");
        owner.openBox(holder);

    }
}
