/*
 * Raw Callback that ignores its argument and calls onNextPressed on the activity held by its
 * enclosing IrregularVerbItemCallback, which decides the next step.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.Callback;

/**
 * Moves to the next item when the practice fragment reports that a question is done.
 */
class IrregularVerbItemNextCallback implements Callback {
    final IrregularVerbItemCallback outer;

    IrregularVerbItemNextCallback(IrregularVerbItemCallback irregularVerbItemCallback) {
        this.outer = irregularVerbItemCallback;
    }

    @Override
    public void execute(Object obj) {
        this.outer.activity.onNextPressed();
    }
}
