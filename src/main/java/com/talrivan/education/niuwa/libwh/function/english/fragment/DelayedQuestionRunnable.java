/*
 * Carries a question and mode so MultiChoiceFillFragment.setTikuData can be retried later from the
 * main-thread queue; run repeats that call with the captured values, which reschedules again if
 * the views are still unbound.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class DelayedQuestionRunnable implements Runnable {
    final MultiChoiceFillFragment fragment;
    final Tikuable tiku;
    final boolean questionMode;

    DelayedQuestionRunnable(MultiChoiceFillFragment multiChoiceFillFragment, Tikuable tikuable, boolean questionMode) {
        this.fragment = multiChoiceFillFragment;
        this.tiku = tikuable;
        this.questionMode = questionMode;
    }

    @Override
    public void run() {
        this.fragment.setTikuData(this.tiku, this.questionMode);
    }
}
