/*
 * Tap handler for the gold and gem sack area of the competition-finish row; it tracks the click
 * and opens the treasure list screen with the row's context.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.person.TreasureListActivity;

class TreasureListClickListener implements View.OnClickListener {

    final CompetitionFinishBoxAdapter owner;

    TreasureListClickListener(CompetitionFinishBoxAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("左上角金币和宝箱图标");
        TreasureListActivity.start(owner.getContext());
    }
}
