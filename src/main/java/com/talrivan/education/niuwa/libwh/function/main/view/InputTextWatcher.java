/*
 * Watches the input bar's text and sets the send button's enabled state after every edit.
 */
package com.talrivan.education.niuwa.libwh.function.main.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the send button usable only while the input holds something other than blanks.
 */
class InputTextWatcher implements TextWatcher {
    final InputBar inputBar;

    InputTextWatcher(InputBar inputBar) {
        this.inputBar = inputBar;
    }

    /**
     * Only afterTextChanged acts; this hook and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first makes whitespace-only text count as empty: "  " disables the button,
        // while " a " enables it.
        inputBar.getSendButton().setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
