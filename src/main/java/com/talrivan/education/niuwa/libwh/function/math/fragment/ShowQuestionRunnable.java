/*
 * Deferred call to showQuestion with the same question and flag, posted while the fragment's views
 * are not yet bound; if they still are not bound, showQuestion posts another.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class ShowQuestionRunnable implements Runnable {
    final MathTrainFragment4 owner;
    final Tikuable question;

    final boolean flag;

    ShowQuestionRunnable(MathTrainFragment4 owner, Tikuable question, boolean flag) {
        this.owner = owner;
        this.question = question;
        this.flag = flag;
    }

    @Override
    public void run() {
        owner.showQuestion(question, flag);
    }
}
