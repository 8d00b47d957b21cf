/*
 * Callback that opens the marquee bean's uri from the row's context and then records a click
 * event.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

/**
 * Runs after the fetch completes: opens the bean's uri, then records the click with the marquee
 * text and uri.
 */
class AggregateMarqueeClickCallback implements  ActionListener {
    final MarqueeClickListener clickListener;

    AggregateMarqueeClickCallback(MarqueeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        // Bean and row are read from the click listener when execute runs, not copied at
        // construction, so execute uses whatever those fields hold at that moment.
        H5RouteUtils.openUrl(clickListener.bean.getUri(), clickListener.row.getContext());
        TrackManager.getInstance().trackClick(clickListener.bean.marqueeString() + " uri:" + clickListener.bean.getUri());
    }
}
