/*
 * On click, calls PlanHomeActivity.startEnglishListenMiddle with the owning SkipEnglishRow's
 * context; which view was clicked does not matter.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

class PlanEnglishVoaClickListener implements View.OnClickListener {
    final SkipEnglishRow englishRow;

    PlanEnglishVoaClickListener(SkipEnglishRow englishRow) {
        this.englishRow = englishRow;
    }

    @Override
    public void onClick(View view) {
        PlanHomeActivity.startEnglishListenMiddle(englishRow.getContext());
    }
}
