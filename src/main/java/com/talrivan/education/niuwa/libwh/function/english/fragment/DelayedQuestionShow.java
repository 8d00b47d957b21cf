/*
 * Holds the arguments of a showQuestion call so the call can be retried on the main thread.
 * showQuestion posts it with a 100 ms delay while the view is not ready, and because each retry
 * runs the same check, it repeats until the view and host activity exist.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class DelayedQuestionShow implements Runnable {
    final int index;
    final int mode;
    final EnglishYingbiaoTrainFragment fragment;
    final Tikuable question;

    DelayedQuestionShow(EnglishYingbiaoTrainFragment englishYingbiaoTrainFragment, Tikuable tiku, int index, int mode) {
        this.fragment = englishYingbiaoTrainFragment;
        this.question = tiku;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void run() {
        this.fragment.showQuestion(this.question, this.index, this.mode);
    }
}
