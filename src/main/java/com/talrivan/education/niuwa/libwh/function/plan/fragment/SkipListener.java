/*
 * Click handler for the skip option. On click it sets the ReviewFinishFragment's reviewNum to zero
 * and asks that fragment to select only its skipCheck option.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

class SkipListener implements View.OnClickListener {

    SkipListener(ReviewFinishFragment fragment) {
        this.fragment = fragment;
    }

    final ReviewFinishFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.reviewNum = 0;
        fragment.selectOnly(fragment.skipCheck);
    }
}
