/*
 * Handles a tap on the second box option. It stores index 1 on the adapter, logs the click with
 * label 2, and opens the box for this holder. It mirrors the first and third option listeners.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class SecondOptionClickListener implements View.OnClickListener {
    final CompetitionFinishBoxAdapter owner;
    final CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder;

    SecondOptionClickListener(CompetitionFinishBoxAdapter adapter, CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder) {
        owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Set before openBox so the owner sees index 1 for this choice.
        owner.boxIndex = 1;
        TrackManager.getInstance().trackClick("选第" + (owner.boxIndex + 1) + "个");
        owner.openBox(holder);

    }
}
