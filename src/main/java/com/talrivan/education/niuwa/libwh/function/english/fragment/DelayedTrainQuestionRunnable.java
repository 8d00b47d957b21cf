/*
 * Runnable that repeats a showQuestion call on ReciteChoiceTrainFragment with the same question,
 * index and playType. showQuestion posts one 100 ms later while its view or host activity is
 * missing, so the call retries until both exist.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;

class DelayedTrainQuestionRunnable implements Runnable {
    final ReciteChoiceTrainFragment fragment;

    final ReciteTestBean question;

    final int index;

    final int playType;

    DelayedTrainQuestionRunnable(ReciteChoiceTrainFragment fragment, ReciteTestBean question, int index, int playType) {
        this.fragment = fragment;
        this.question = question;
        this.index = index;
        this.playType = playType;
    }

    @Override
    public void run() {
        this.fragment.showQuestion(this.question, this.index, this.playType);
    }
}
