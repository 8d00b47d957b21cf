/*
 * Click handler that shows its stored format text through ErrorDisplayUtils.showMessage.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

/**
 * Shows the format hint text as a message; the "" prefix turns a null text into "null" instead of
 * throwing.
 */
class FormatHintClickListener implements View.OnClickListener {
    final KeyboardAdapter adapter;
    /**
     * Fixed at construction, so each view needs its own listener to show a different hint.
     */
    final String text;

    FormatHintClickListener(KeyboardAdapter keyboardAdapter, String format) {
        this.adapter = keyboardAdapter;
        this.text = format;
    }

    @Override
    public void onClick(View v) {
        ErrorDisplayUtils.showMessage("" + text);
    }
}
