/*
 * Click handler that sets the fragment's answer edit text to empty, reading the input view from
 * the fragment at click time rather than at construction.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

/**
 * Empties the input field of the MathTikuTrainFragment.
 */
class TikuTrainClearInputClickListener implements View.OnClickListener {
    final MathTikuTrainFragment fragment;

    TikuTrainClearInputClickListener(MathTikuTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.inputView.getInputET().setText("");
    }
}
