/*
 * Click listener bound by VoaStageReadyCallback: it ignores the clicked view and calls
 * onNextPressed on the listening activity reached through that callback.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class VoaStageNextClickListener implements View.OnClickListener {
    final VoaStageReadyCallback parent;

    VoaStageNextClickListener(VoaStageReadyCallback voaStageReadyCallback) {
        this.parent = voaStageReadyCallback;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}
