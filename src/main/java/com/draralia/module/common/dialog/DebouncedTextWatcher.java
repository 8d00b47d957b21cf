/*
 * Debounces edits in an AnswerInputDialog: each text change removes the SaveAnswerTask posted
 * before it and posts a new one for one second later, so text is saved only after a one-second
 * pause in typing.
 */
package com.draralia.module.common.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.selnedor.android.h.activity.BaseNavActivity;

class DebouncedTextWatcher implements TextWatcher {

    final AnswerInputDialog dialog;

    /**
     * Holds the last posted task so the next change can remove it from the activity's queue.
     */
    Runnable pendingSave;

    DebouncedTextWatcher(AnswerInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The dialog's context must be a BaseNavActivity, or this cast throws ClassCastException.
        BaseNavActivity activity = (BaseNavActivity) dialog.getContext();
        if (pendingSave != null) {
            activity.removeTask(pendingSave);
        }
        activity.postDelayedTask(pendingSave = new SaveAnswerTask(DebouncedTextWatcher.this, s), 1000L);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
