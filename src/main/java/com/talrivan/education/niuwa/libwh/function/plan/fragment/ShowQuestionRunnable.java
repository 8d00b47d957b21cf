/*
 * Carries a deferred showQuestion call by keeping the fragment, question, index and type, and run
 * passes type as the lanMode argument. MultipleChoiceTrainFragment posts it when its view is not
 * ready.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class ShowQuestionRunnable implements Runnable {
    final MultipleChoiceTrainFragment fragment;
    final Tikuable question;
    final int index;
    final int type;

    ShowQuestionRunnable(MultipleChoiceTrainFragment fragment, Tikuable question, int index, int type) {
        this.fragment = fragment;
        this.question = question;
        this.index = index;
        this.type = type;
    }

    public void run() {
        this.fragment.showQuestion(question, index, type);
    }
}
