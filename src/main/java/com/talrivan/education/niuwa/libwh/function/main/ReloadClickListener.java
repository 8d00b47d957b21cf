package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

/**
 * Calls onNextPressed on the activity; RetryClickListener does the same.
 */
class ReloadClickListener implements View.OnClickListener {
    final BaseJSTikuablePlanTrainActivity$7 parent;

    ReloadClickListener(BaseJSTikuablePlanTrainActivity$7 baseJSTikuablePlanTrainActivity$7) {
        this.parent = baseJSTikuablePlanTrainActivity$7;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}
