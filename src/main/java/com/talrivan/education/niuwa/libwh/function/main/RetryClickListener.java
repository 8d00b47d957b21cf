package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

/**
 * Retry works like reload: it calls the activity's onNextPressed.
 */
class RetryClickListener implements View.OnClickListener {
    final BaseJSTikuablePlanTrainActivity$8 parent;

    RetryClickListener(BaseJSTikuablePlanTrainActivity$8 baseJSTikuablePlanTrainActivity$8) {
        this.parent = baseJSTikuablePlanTrainActivity$8;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}
