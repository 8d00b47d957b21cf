/*
 * Runnable that, when run, passes the question and editable flag captured at construction to the
 * host fragment's bindTiku.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class LoadQuestionRunnable implements Runnable {
    final MathInputFragment host;
    final Tikuable question;
    final boolean editable;

    LoadQuestionRunnable(MathInputFragment host, Tikuable question, boolean editable) {
        this.host = host;
        this.question = question;
        this.editable = editable;
    }

    @Override
    public void run() {
        host.bindTiku(question, editable);
    }
}
