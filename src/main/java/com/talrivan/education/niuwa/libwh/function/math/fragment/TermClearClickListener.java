/*
 * Click handler that resets the answer text view of the adapter's fragment to empty, unlike the
 * backspace key, which removes one character.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

/**
 * Clear key: empties the whole answer text in one tap.
 */
class TermClearClickListener implements View.OnClickListener {
    final TermAdapter adapter;

    TermClearClickListener(TermAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.tvAnswer.setText("");
    }
}
