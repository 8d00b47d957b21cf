/*
 * A click handler that records a tracking event, hides the search row (llSearch) with GONE, and
 * then refreshes the activity's function list.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.selnedor.android.h.activity.BaseActivity;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;

class HideSearchClickListener implements View.OnClickListener {
    final EnglishReciteBookPreTrainActivity activity;

    HideSearchClickListener(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("快速查找");
        ((BaseActivity) this.activity).findView(R.id.llSearch).setVisibility(View.GONE);
        // This runs after the visibility change, so the refresh already sees the search row
        // removed from layout.
        this.activity.refreshFunctionList();
    }
}
