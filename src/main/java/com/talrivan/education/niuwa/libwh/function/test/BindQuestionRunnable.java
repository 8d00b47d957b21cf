/*
 * Holds the arguments of PizzaDragFragment.bindQuestion so the call can be posted again after 100
 * ms while the fragment's views are not yet initialized.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class BindQuestionRunnable implements Runnable {
    final PizzaDragFragment fragment;
    final Tikuable question;
    final boolean restore;

    BindQuestionRunnable(PizzaDragFragment pizzadragfragment, Tikuable tikuable, boolean flag) {
        super();
        fragment = pizzadragfragment;
        question = tikuable;
        restore = flag;
    }

    @Override
    public void run() {
        fragment.bindQuestion(question, restore);
    }
}
