package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

/**
 * Opens the English junior translate page from the row's context.
 */
class PlanEnglishTranslateClickListener implements View.OnClickListener {
    final SkipEnglishRow this$0;

    PlanEnglishTranslateClickListener(SkipEnglishRow this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        PlanHomeActivity.startEnglishTranslateMiddle(this$0.getContext());
    }
}
