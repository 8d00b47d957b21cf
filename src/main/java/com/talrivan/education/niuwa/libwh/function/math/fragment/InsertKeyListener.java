/*
 * Keyboard key handler that appends its term's word to the host's answer text, so answer "1" plus
 * key "2" gives "12".
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.hankcs.hanlp.seg.common.Term;

class InsertKeyListener implements View.OnClickListener {
    final Term item;

    final KeyboardFlowAdapter adapter;

    InsertKeyListener(KeyboardFlowAdapter adapter, Term item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.host.tvAnswer.setText(adapter.host.tvAnswer.getText().toString() + item.word);
    }
}
