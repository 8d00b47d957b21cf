/*
 * Click handler for the third review-count option. On click it writes its fixed count into the
 * ReviewFinishFragment's reviewNum and asks that fragment to select only its threeCheck option.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

class ThreeListener implements View.OnClickListener {

    ThreeListener(ReviewFinishFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }
    final ReviewFinishFragment fragment;
    final int count;
    @Override
    public void onClick(View v) {
        fragment.reviewNum = count;
        fragment.selectOnly(fragment.threeCheck);
    }
}
