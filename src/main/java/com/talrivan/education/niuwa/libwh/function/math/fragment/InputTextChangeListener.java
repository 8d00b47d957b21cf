/*
 * Text watcher shared by two fragment kinds; which constructor was used decides the path in
 * afterTextChanged. In fill-in mode, the text is stored at blankIndex and the question is drawn
 * again only when it differs from the stored answer. In two-box mode, the text is written to the
 * selected box and stored at currentPosition. Exactly one of the two fragment fields is non-null.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies what is typed in the answer field to the current blank: for the fill-in page it becomes
 * the blank's answer and the question is drawn again; for the two-box page it goes into the
 * selected box.
 */
class InputTextChangeListener implements TextWatcher {
    final MathGrammarFillTrainFragment fillFragment;
    final MathTikuFragment tikuFragment;

    InputTextChangeListener(MathGrammarFillTrainFragment fragment) {
        this.fillFragment = fragment;
        this.tikuFragment = null;
    }

    InputTextChangeListener(MathTikuFragment fragment) {
        this.fillFragment = null;
        this.tikuFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (fillFragment != null) {
            String[] answers = fillFragment.userAnswers;
            int index = fillFragment.blankIndex;
            // The same text again (written back by syncInputWithAnswer) changes nothing.
            if (answers != null && index >= 0 && index < answers.length && !text.equals(answers[index] == null ? "" : answers[index])) {
                answers[index] = text;
                fillFragment.renderQuestion();
            }
        } else if (tikuFragment.selectedView != null) {
            tikuFragment.selectedView.setText(text);
            String[] answers = tikuFragment.userAnswers;
            int index = tikuFragment.currentPosition;
            if (answers != null && index >= 0 && index < answers.length) {
                answers[index] = text;
            }
        }
    }
}
