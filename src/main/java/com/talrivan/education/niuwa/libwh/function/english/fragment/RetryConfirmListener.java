/*
 * Starts a new recording on the fragment of the RetryClickListener that opened the confirmation.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

class RetryConfirmListener implements View.OnClickListener {
    final RetryClickListener parent;

    RetryConfirmListener(RetryClickListener rcl) {
        this.parent = rcl;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.startRecording();
    }
}
