/*
 * Holds the arguments of CookieAnswerFragment.bindQuestion so the call can be retried 100 ms later
 * while the fragment's views are not yet initialized. A retry that still finds them unready posts
 * another runnable.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class CookieBindQuestionRunnable implements Runnable {
    final CookieAnswerFragment fragment;
    final Tikuable question;
    final boolean restore;

    CookieBindQuestionRunnable(CookieAnswerFragment cookieanswerfragment, Tikuable tikuable, boolean flag) {
        super();
        fragment = cookieanswerfragment;
        question = tikuable;
        restore = flag;
    }

    @Override
    public void run() {
        fragment.bindQuestion(question, restore);
    }
}
