/*
 * Click handler for the backspace key of the term keyboard. It edits the answer text view of the
 * adapter's fragment directly.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

/**
 * Backspace key: removes the last character of the answer text.
 */
class TermBackspaceClickListener implements View.OnClickListener {
    final TermAdapter adapter;

    TermBackspaceClickListener(TermAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String text = adapter.fragment.tvAnswer.getText().toString();
        // An empty answer is left alone, so substring never gets a negative end.
        if (text.length() > 0) {
            // Always drops the final character, whatever the cursor position: "25" becomes "2",
            // and "2" becomes empty.
            adapter.fragment.tvAnswer.setText(text.substring(0, text.length() - 1));
        }

    }
}
