/*
 * Clicks the activity's next button in code, so whatever listener that button has runs as if the
 * user had tapped it.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class PerformClickListener implements View.OnClickListener {
    final ChoiceReadyCallback parent;

    PerformClickListener(ChoiceReadyCallback readyCallback) {
        this.parent = readyCallback;
    }

    public void onClick(View v) {
        this.parent.activity.getNextButton().performClick();
    }
}
