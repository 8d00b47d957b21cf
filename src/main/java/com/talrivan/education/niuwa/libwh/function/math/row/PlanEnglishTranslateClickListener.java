/*
 * On click, calls PlanHomeActivity.startEnglishTranslateMiddle with the context of the
 * SkipEnglishRow it was built with; the clicked view is not used.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

class PlanEnglishTranslateClickListener implements View.OnClickListener {
    final SkipEnglishRow englishRow;

    PlanEnglishTranslateClickListener(SkipEnglishRow englishRow) {
        this.englishRow = englishRow;
    }

    @Override
    public void onClick(View view) {
        PlanHomeActivity.startEnglishTranslateMiddle(englishRow.getContext());
    }
}
