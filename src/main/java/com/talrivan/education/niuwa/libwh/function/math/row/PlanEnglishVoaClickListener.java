package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

/**
 * Opens the English junior VOA page from the row's context.
 */
class PlanEnglishVoaClickListener implements View.OnClickListener {
    final SkipEnglishRow this$0;

    PlanEnglishVoaClickListener(SkipEnglishRow this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        PlanHomeActivity.startEnglishListenMiddle(this$0.getContext());
    }
}
