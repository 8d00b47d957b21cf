/*
 * Click listener for the wrong-list page's next view: it calls onNextPressed on the activity held
 * by its IrregularVerbWrongListReadyCallback, so this page moves on the same way as the stage
 * page.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class IrregularVerbWrongListNextClickListener implements View.OnClickListener {
    final IrregularVerbWrongListReadyCallback parent;

    IrregularVerbWrongListNextClickListener(IrregularVerbWrongListReadyCallback irregularVerbWrongListReadyCallback) {
        this.parent = irregularVerbWrongListReadyCallback;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}
