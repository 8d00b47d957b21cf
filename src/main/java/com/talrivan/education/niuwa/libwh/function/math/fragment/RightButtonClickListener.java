/*
 * Sends a click to the input view's own right-icon handler with null for both views, so that
 * handler has to accept null arguments.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
    final MathGrammarFillTrainFragment host;

    RightButtonClickListener(MathGrammarFillTrainFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.inputView.getOnClickRightIV().onClick(null, null);
    }
}
