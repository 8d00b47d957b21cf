package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

/**
 * Starts recording directly in the fragment held by the owner, with no confirmation dialog.
 */
class RetryFragmentClickListener implements View.OnClickListener {
    final VOAReadTrainFragment$4 owner;

    RetryFragmentClickListener(VOAReadTrainFragment$4 vOAReadTrainFragment4) {
        this.owner = vOAReadTrainFragment4;
    }

    @Override
    public void onClick(View view) {
        this.owner.fragment.startRecording();
    }
}
