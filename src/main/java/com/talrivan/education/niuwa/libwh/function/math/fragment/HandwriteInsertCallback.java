/*
 * Callback that takes a string from the handwriting side and inserts it into the fill-in input at
 * its selection start, then gives the input view focus.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.util.Callback;

class HandwriteInsertCallback implements Callback<String> {
    /**
     * The fragment whose input view receives the inserted text.
     */
    final MathGrammarFillTrainFragment fragment;

    HandwriteInsertCallback(MathGrammarFillTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(String str) {
        // Inserts at the cursor rather than appending, so text after the caret is kept.
        fragment.inputView.getInputET().getText().insert(fragment.inputView.getInputET().getSelectionStart(), str);
        // Return focus so further typing goes into the input.
        fragment.inputView.requestFocus();
    }
}
