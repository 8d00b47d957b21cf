package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class IrregularVerb4ClickListener implements View.OnClickListener {
    final IrregularVerbTrainActivity$4 parent;

    IrregularVerb4ClickListener(IrregularVerbTrainActivity$4 irregularVerbTrainActivity$4) {
        this.parent = irregularVerbTrainActivity$4;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}
