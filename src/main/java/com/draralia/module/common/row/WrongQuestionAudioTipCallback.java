/*
 * Turns a Boolean result into the recite tip for a WrongQuestionRow. The fetcher it creates
 * reaches the row through this callback's owner field.
 */
package com.draralia.module.common.row;

import com.lorvavik.util.Callback;
import com.draralia.module.common.utils.ReciteUtils;

/**
 * Shows the recite tip after 500 ms, only when the callback receives true; a null Boolean throws
 * on unboxing.
 */
class WrongQuestionAudioTipCallback implements Callback<Boolean> {

    final WrongQuestionRow owner;

    WrongQuestionAudioTipCallback(WrongQuestionRow owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Boolean showTip) {
        if (showTip) {
            // The context is read from the row when the result arrives, not when this callback was
            // built.
            ReciteUtils.showReciteTip(owner.getContext(), 500L, new WrongQuestionRowAudioTipViewFetcher(this));
        }
    }

}
