/*
 * Click handler for the input widget's clear button; it empties the input text field, not the
 * selected answer box.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final MathTikuFragment owner;

    ClearInputClickListener(MathTikuFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.inputView.getInputET().setText("");
    }
}
