package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class IrregularVerb5ClickListener implements View.OnClickListener {
    final IrregularVerbTrainActivity$5 parent;

    IrregularVerb5ClickListener(IrregularVerbTrainActivity$5 irregularVerbTrainActivity$5) {
        this.parent = irregularVerbTrainActivity$5;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}
