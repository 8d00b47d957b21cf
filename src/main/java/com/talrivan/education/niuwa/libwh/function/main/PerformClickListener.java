package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

/**
 * Forwards a click to the activity's next button, so both share one handler.
 */
class PerformClickListener implements View.OnClickListener {
    final BaseJSTikuablePlanTrainActivity$14 parent;

    PerformClickListener(BaseJSTikuablePlanTrainActivity$14 activity14) {
        this.parent = activity14;
    }

    public void onClick(View v) {
        this.parent.activity.getNextButton().performClick();
    }
}
