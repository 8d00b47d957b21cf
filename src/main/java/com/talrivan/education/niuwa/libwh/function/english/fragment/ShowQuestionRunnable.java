/*
 * Holds a bean and two ints so that a ReciteChoiceTrainFragment's showQuestion call can run later,
 * for example when posted to a thread. Index and extra are passed on in the same order the
 * constructor takes them.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;

class ShowQuestionRunnable implements Runnable {

    final ReciteChoiceTrainFragment owner;
    final ReciteTestBean bean;
    final int index;
    final int extra;

    ShowQuestionRunnable(ReciteChoiceTrainFragment f, ReciteTestBean b, int index, int extra) {
        this.owner = f;
        this.bean = b;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public void run() {
        owner.showQuestion(this.bean, this.index, this.extra);
    }
}
