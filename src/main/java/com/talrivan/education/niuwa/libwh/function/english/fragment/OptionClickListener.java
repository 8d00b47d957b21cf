/*
 * Handles a click on a grammar option: it marks only the clicked view as selected, then checks it
 * against the fragment's correctAnswer. A wrong pick shakes the view and plays the failure sound.
 * A correct pick reports firstAnswer through the callback and then clears it.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class OptionClickListener implements View.OnClickListener {
    final GrammarChoiceFragment fragment;

    OptionClickListener(GrammarChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.resetOptionSelection();
        v.setSelected(true);
        if (this.fragment.callback != null) {
            String answer = this.fragment.getSelectedAnswer();
            // Only the first pick is kept, so a question first answered wrong still reports that
            // wrong pick once the right one is made.
            if (CommonUtil.isEmptyObject(this.fragment.firstAnswer)) {
                this.fragment.firstAnswer = answer;
            }
            // When the key is not a letter A to D, any click counts as correct and the key itself
            // is reported.
            if (!("A".equals(CommonUtil.nullToEmpty(this.fragment.correctAnswer)) || "B".equals(CommonUtil.nullToEmpty(this.fragment.correctAnswer)) || "C".equals(CommonUtil.nullToEmpty(this.fragment.correctAnswer)) || "D".equals(CommonUtil.nullToEmpty(this.fragment.correctAnswer)))) {
                this.fragment.firstAnswer = this.fragment.correctAnswer;
                answer = this.fragment.correctAnswer;
            }
            if (answer == null || !answer.equals(this.fragment.correctAnswer)) {
                this.fragment.shakeView(v);
                AudioUtil.getInstance().playTeachFailureSound();
                return;
            }
            this.fragment.callback.onValue(this.fragment.firstAnswer);
            this.fragment.firstAnswer = "";
        }
    }
}
