/*
 * A click handler that starts SVGDemoActivity from the owner's activity. Unlike the handlers that
 * hold a popup menu, it dismisses nothing.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class OpenSvgDemoClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;

    OpenSvgDemoClickListener(ShuBiaoMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SVGDemoActivity.start(owner.activity.asBaseActivity());
    }
}
