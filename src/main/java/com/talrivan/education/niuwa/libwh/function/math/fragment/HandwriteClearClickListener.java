/*
 * Click handler that calls clear on the host fragment's handwriting view and does nothing else.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

/**
 * Clears only the handwriting pad; the typed text is left alone.
 */
class HandwriteClearClickListener implements View.OnClickListener {
    final MathGrammarFillTrainFragment host;

    HandwriteClearClickListener(MathGrammarFillTrainFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.handwriteView.clear();
    }
}
