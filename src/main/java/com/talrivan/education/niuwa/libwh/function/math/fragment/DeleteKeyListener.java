/*
 * Backspace key: removes the last character of the host's answer text, so "12+" becomes "12". An
 * empty answer is left as it is.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class DeleteKeyListener implements View.OnClickListener {
    final KeyboardFlowAdapter adapter;

    DeleteKeyListener(KeyboardFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String text = adapter.host.tvAnswer.getText().toString();
        if (text.length() > 0) {
            adapter.host.tvAnswer.setText(text.substring(0, text.length() - 1));
        }
    }
}
