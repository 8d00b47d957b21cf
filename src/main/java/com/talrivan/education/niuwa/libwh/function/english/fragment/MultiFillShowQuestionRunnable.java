/*
 * Holds a fragment, a question and the editable flag until run calls showQuestion once with
 * exactly those values. Nothing here checks whether the fragment is still attached.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Retries showQuestion after a delay, keeping the original arguments.
 */
class MultiFillShowQuestionRunnable implements Runnable {
    final EnglishMultiFillTrainFragment fragment;

    final Tikuable question;

    /**
     * Passed through unchanged to showQuestion.
     */
    final boolean editable;

    MultiFillShowQuestionRunnable(EnglishMultiFillTrainFragment fragment, Tikuable question, boolean editable) {
        this.fragment = fragment;
        this.question = question;
        this.editable = editable;
    }

    @Override
    public void run() {
        this.fragment.showQuestion(this.question, this.editable);
    }
}
