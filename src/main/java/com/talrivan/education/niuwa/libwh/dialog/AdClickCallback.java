/*
 * Action that AdClickListener hands to EducationClient.syncWithProgress. When executed, it opens
 * the ad's URI in the dialog's context and records a click event that carries the same URI.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class AdClickCallback implements ActionListener {
    final AdClickListener owner;

    AdClickCallback(AdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        H5RouteUtils.openUrl(owner.owner.marquee.getUri(), owner.owner.getContext());
        TrackManager.getInstance().trackClick("点击了HomepageAdDialog,跳转uri->" + owner.owner.marquee.getUri());
    }
}
