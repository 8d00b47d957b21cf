/*
 * Click listener for the stage page's next view: it reaches the activity through its
 * IrregularVerbStageReadyCallback and calls onNextPressed, like the other next listeners.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class IrregularVerbStageNextClickListener implements View.OnClickListener {
    final IrregularVerbStageReadyCallback parent;

    IrregularVerbStageNextClickListener(IrregularVerbStageReadyCallback irregularVerbStageReadyCallback) {
        this.parent = irregularVerbStageReadyCallback;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}
