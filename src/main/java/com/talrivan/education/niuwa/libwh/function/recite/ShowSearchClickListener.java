/*
 * A click handler that records the same tracking label as the hide handler, makes llSearch
 * visible, and refreshes the activity's function list. The function list is refreshed after the
 * row is shown.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.selnedor.android.h.activity.BaseActivity;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;

class ShowSearchClickListener implements View.OnClickListener {
    final EnglishReciteBookPreTrainActivity activity;

    ShowSearchClickListener(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("快速查找");
        ((BaseActivity) this.activity).findView(R.id.llSearch).setVisibility(View.VISIBLE);
        this.activity.refreshFunctionList();
    }
}
