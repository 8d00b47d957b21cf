/*
 * Defers a call to a ReciteChoiceTrainFragment's setProgress with a fixed text until run, so the
 * call can be posted to run later.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

class ShowStringRunnable implements Runnable {

    final ReciteChoiceTrainFragment owner;
    final String text;

    ShowStringRunnable(ReciteChoiceTrainFragment f, String text) {
        this.owner = f;
        this.text = text;
    }

    @Override
    public void run() {
        owner.setProgress(this.text);
    }
}
