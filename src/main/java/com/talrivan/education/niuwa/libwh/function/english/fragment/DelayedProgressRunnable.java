/*
 * Runnable that calls ReciteChoiceChineseFragment.setProgress again with the saved text;
 * setProgress posts one 100 ms later while its progress view is still null.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

class DelayedProgressRunnable implements Runnable {
    final ReciteChoiceChineseFragment fragment;

    final String text;

    DelayedProgressRunnable(ReciteChoiceChineseFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        this.fragment.setProgress(text);
    }
}
