/*
 * When the dialog is dismissed, stops the fragment's audio, reports userAnswer to the fragment's
 * answer listener, then clears userAnswer so the next question starts empty. answerListener is
 * used without a null check, so setAnswerListener must have been called first.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.draralia.module.common.dialog.BaseDialogFragment;

class DialogConfirmListener implements BaseDialogFragment.DismissListener {
    final YingbiaoAnswerClickListener listener;

    DialogConfirmListener(YingbiaoAnswerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismissed() {
        this.listener.fragment.audioView.stopPlayback();
        this.listener.fragment.answerListener.onValue(this.listener.fragment.userAnswer);
        this.listener.fragment.userAnswer = "";
    }
}
