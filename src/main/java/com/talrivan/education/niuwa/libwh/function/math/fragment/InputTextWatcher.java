/*
 * Text watcher that copies each change of the input field into the host's answer label and into
 * yourAnswers at currentIndex.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows what is typed in the answer field as the answer, and keeps it for the current slot.
 */
class InputTextWatcher implements TextWatcher {
    final MathInputFragment host;

    InputTextWatcher(MathInputFragment host) {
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
        // Storing is skipped when the array is null or the index is outside 0 to length minus 1,
        // while the label still changes.
        if (host.yourAnswers != null && host.currentIndex >= 0 && host.currentIndex < host.yourAnswers.length) {
            host.yourAnswers[host.currentIndex] = s.toString();
        }
    }
}
