/*
 * Handles taps on the marquee row: it records a click event with a fixed label, then opens
 * MainMarqueeListActivity from the row's context.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.test.MainMarqueeListActivity;

class MarqueeClickListener implements View.OnClickListener {
    MarqueeClickListener(MarqueeRow marqueeRow) {
        owner = marqueeRow;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("首页中部公告栏");
        MainMarqueeListActivity.start(owner.getContext());
    }

    final MarqueeRow owner;
}
