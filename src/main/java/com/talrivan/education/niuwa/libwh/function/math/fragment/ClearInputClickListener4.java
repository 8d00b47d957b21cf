package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

/**
 * Clear key: empties the whole answer text in one tap.
 */
class ClearInputClickListener4 implements View.OnClickListener {
    final TermAdapter adapter;

    ClearInputClickListener4(TermAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.tvAnswer.setText("");
    }
}
