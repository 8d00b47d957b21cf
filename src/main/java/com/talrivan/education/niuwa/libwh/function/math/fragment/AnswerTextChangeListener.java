/*
 * Text watcher that mirrors the typed text into the host's answer label and stores it in
 * userAnswers at currentBlank after each change. The two empty callbacks are required by
 * TextWatcher.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows what is typed in the answer field as the answer, and keeps it for the current blank.
 */
class AnswerTextChangeListener implements TextWatcher {
    final MathTikuTrainFragment host;

    AnswerTextChangeListener(MathTikuTrainFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.tvAnswer.setText(s.toString());
        // Out-of-range or null cases skip storing, but the label is still updated; for example,
        // currentBlank -1 updates only the label.
        if (host.userAnswers != null && host.currentBlank >= 0 && host.currentBlank < host.userAnswers.length) {
            host.userAnswers[host.currentBlank] = s.toString();
        }
    }
}
