/*
 * Runnable that calls ReciteChoiceTrainFragment.setProgress again with the saved text; setProgress
 * posts one 100 ms later while its progress view is still null.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

class DelayedTrainProgressRunnable implements Runnable {
    final ReciteChoiceTrainFragment fragment;

    final String text;

    DelayedTrainProgressRunnable(ReciteChoiceTrainFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        this.fragment.setProgress(text);
    }
}
