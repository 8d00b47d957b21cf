/*
 * Appends the clicked term's word to the end of the fragment's answer text with no separator, so
 * tapping "1", "+" and "2" builds "1+2".
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.hankcs.hanlp.seg.common.Term;

class TermClickListener implements View.OnClickListener {
    final TermAdapter adapter;
    final Term term;

    TermClickListener(TermAdapter adapter, Term term) {
        this.adapter = adapter;
        this.term = term;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.tvAnswer.setText(adapter.fragment.tvAnswer.getText().toString() + term.word);
    }
}
