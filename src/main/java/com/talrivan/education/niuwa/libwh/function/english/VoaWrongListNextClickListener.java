/*
 * Click listener bound by VoaWrongListReadyCallback: it ignores the clicked view and calls
 * onNextPressed on the listening activity held by that callback.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class VoaWrongListNextClickListener implements View.OnClickListener {
    final VoaWrongListReadyCallback parent;

    VoaWrongListNextClickListener(VoaWrongListReadyCallback voaWrongListReadyCallback) {
        this.parent = voaWrongListReadyCallback;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}
