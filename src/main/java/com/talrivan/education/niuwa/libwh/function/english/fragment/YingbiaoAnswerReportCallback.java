/*
 * Hands the fragment's stored answer to the fragment's answer listener, reaching both through the
 * click listener it was built with. The userAnswer field is state shared with that fragment, and
 * this callback both reads it and resets it.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.Callback;

/**
 * Nested callback that ignores its argument and works on the enclosing fragment through the parent
 * listener.
 */
class YingbiaoAnswerReportCallback implements Callback {

    /**
     * Route to the fragment; if its fragment field is null when execute runs, the chain of field
     * reads throws.
     */
    final YingbiaoAnswerClickListener parent;

    YingbiaoAnswerReportCallback(YingbiaoAnswerClickListener yingbiaoAnswerClickListener) {
        parent = yingbiaoAnswerClickListener;
    }

    @Override
    public void execute(Object obj) {
        // report the first pick once, then clear it
        parent.fragment.answerListener.onValue(parent.fragment.userAnswer);
        // Cleared after reporting so the same pick is not reported again by a later run.
        parent.fragment.userAnswer = "";
    }
}
