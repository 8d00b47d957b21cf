/*
 * Raw Callback that ignores its argument and calls goNext, not onNextPressed, on the activity it
 * reaches through the result callback's parent.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.Callback;

/**
 * Moves the activity to the next item after an answer to a wrong question has been handled.
 */
class IrregularVerbResultNextCallback implements Callback {
    final IrregularVerbResultCallback outer;

    IrregularVerbResultNextCallback(IrregularVerbResultCallback irregularVerbResultCallback) {
        this.outer = irregularVerbResultCallback;
    }

    @Override
    public void execute(Object obj) {
        this.outer.parent.activity.goNext();
    }
}
