/*
 * Captures a question and the answer-mode flag so MathMultiChoiceTrainFragment.loadQuestion can be
 * retried. loadQuestion posts it with a 100 ms delay while its views are not yet bound.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class MathMultiChoiceTrainLoadRunnable implements Runnable {
    final MathMultiChoiceTrainFragment fragment;
    final Tikuable tikuable;
    final boolean answerMode;

    MathMultiChoiceTrainLoadRunnable(MathMultiChoiceTrainFragment fragment, Tikuable tikuable, boolean answerMode) {
        this.fragment = fragment;
        this.tikuable = tikuable;
        this.answerMode = answerMode;
    }

    @Override
    public void run() {
        fragment.loadQuestion(tikuable, answerMode);
    }
}
