/*
 * Click handler for the clear button of the fill-in input. It sets the input field's text to empty
 * and clears the handwriting pad when one exists.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

/**
 * Empties the typed answer and the handwriting pad; the pad may be null, so it is checked.
 */
class GrammarFillClearInputClickListener implements View.OnClickListener {
    final MathGrammarFillTrainFragment host;

    GrammarFillClearInputClickListener(MathGrammarFillTrainFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.inputView.getInputET().setText("");
        if (host.handwriteView != null) {
            host.handwriteView.clear();
        }
    }
}
