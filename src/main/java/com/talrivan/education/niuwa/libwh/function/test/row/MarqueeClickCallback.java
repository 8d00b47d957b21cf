/*
 * Runs once a marquee click has been submitted: opens the item's URI through H5RouteUtils with the
 * clicking row's context, then sends a click track event built from the item's marquee string
 * followed by its URI.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class MarqueeClickCallback implements ActionListener {

    final MarqueeRowClickListener parent;

    MarqueeClickCallback(MarqueeRowClickListener parent){
        this.parent = parent;
    }

    @Override
    public void execute() {
        H5RouteUtils.openUrl(parent.bean.getUri(), parent.row.getContext());
        TrackManager.getInstance().trackClick(parent.bean.marqueeString()+" uri:"+ parent.bean.getUri());
    }

}
