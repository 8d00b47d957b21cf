/*
 * Handler for the Next button that calls only the host's showSpeedDialog.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final MathGrammarFillTrainFragment host;

    NextClickListener(MathGrammarFillTrainFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.showSpeedDialog();
    }
}
