/*
 * Appends the tapped candidate's word to the end of the fragment's current input, so repeated taps
 * build the answer from left to right. Emptying the input is left to ClearInputClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.fragment;

import android.view.View;

import com.hankcs.hanlp.seg.common.Term;

class CandidateClickListener implements View.OnClickListener {
    final FlowLayoutAdapter owner;
    final Term candidate;

    CandidateClickListener(FlowLayoutAdapter owner, Term candidate) {
        this.owner = owner;
        this.candidate = candidate;
    }

    @Override
    public void onClick(View view) {
        String input = this.owner.fragment.inputView.getText().toString() + this.candidate.word;
        this.owner.fragment.inputView.setText(input);
    }
}
