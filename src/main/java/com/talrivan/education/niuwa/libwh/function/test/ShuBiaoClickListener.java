/*
 * A click handler that asks its ShuBiaoActivity to shake whichever view was clicked. This lets one
 * instance serve several views.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class ShuBiaoClickListener implements View.OnClickListener {
    final ShuBiaoActivity activity;

    ShuBiaoClickListener(ShuBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shakeView(v);
    }
}
