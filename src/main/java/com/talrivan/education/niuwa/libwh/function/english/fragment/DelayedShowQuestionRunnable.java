/*
 * Runnable that repeats a showQuestion call on ReciteChoiceChineseFragment with the same question,
 * index and playType. showQuestion posts one 100 ms later while its view or host activity is
 * missing, so the call retries until both exist.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;

class DelayedShowQuestionRunnable implements Runnable {
    final ReciteChoiceChineseFragment fragment;

    final ReciteTestBean question;

    final int index;

    final int playType;

    DelayedShowQuestionRunnable(ReciteChoiceChineseFragment fragment, ReciteTestBean question, int index, int playType) {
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
