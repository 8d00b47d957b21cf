/*
 * Keyboard key handler that appends its segment's word to the selected answer box's text, so
 * tapping "1" and then "2" builds "12".
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.hankcs.hanlp.seg.common.Term;

class KeyAppendClickListener implements View.OnClickListener {
    final KeyboardAdapter adapter;
    final Term segment;

    KeyAppendClickListener(KeyboardAdapter adapter, Term segment) {

        this.adapter = adapter;
        this.segment = segment;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.selectedView.setText(adapter.owner.selectedView.getText().toString() + segment.word);
    }
}
