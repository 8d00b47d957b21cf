/*
 * Holds a question and its flag so that loadQuestion can be called again later; the fragment posts
 * it with a 100 ms delay while its views are not yet bound.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class DelayedQuestionTask implements Runnable {
    final MathTrainFragment owner;
    final Tikuable question;
    final boolean flag;

    DelayedQuestionTask(MathTrainFragment owner, Tikuable question, boolean flag) {
        this.owner = owner;
        this.question = question;
        this.flag = flag;
    }

    @Override
    public void run() {
        owner.loadQuestion(question, flag);
    }
}
