/*
 * Opens the URL captured at construction through H5RouteUtils in ErCodeDialog's host activity.
 * ErCodeDialog attaches this listener only when the user config supplies a non-empty URL.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class ApplyPigaiClickListener implements View.OnClickListener {

    final String applyUrl;

    final ErCodeDialog owner;

    ApplyPigaiClickListener(ErCodeDialog owner, String applyUrl) {
        this.owner = owner;
        this.applyUrl = applyUrl;
    }

    @Override
    public void onClick(View view) {
        H5RouteUtils.openUrl(applyUrl, owner.getHostActivity());
    }
}
