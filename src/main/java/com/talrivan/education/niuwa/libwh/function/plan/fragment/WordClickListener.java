/*
 * Inserts a tapped word chip into VoaSplitInputFragment's input at the cursor, spaces it the way
 * the expected answer does, then refocuses the input.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

import com.hankcs.hanlp.seg.common.Term;
import com.lorvavik.util.CommonUtil;

class WordClickListener implements View.OnClickListener {
    final WordFlowAdapter adapter;
    final Term item;

    WordClickListener(WordFlowAdapter wordFlowAdapter, Term word) {
        this.adapter = wordFlowAdapter;
        this.item = word;
    }

    @Override
    public void onClick(View v) {
        String prefix = this.adapter.fragment.inputView.getInputET().getText().toString();
        // whitespace that follows the typed prefix in the answer
        String spaces = CommonUtil.nullToEmpty(CommonUtil.findFirstGroup(this.adapter.tikuable.getAnwser(), ("^" + CommonUtil.escapeRegex(prefix) + "(\\s+)")));
        if (CommonUtil.isEmptyObject((Object) spaces)) {
            spaces = spaces + this.item.word;
        } else {
            spaces = spaces + CommonUtil.trimLeadingWhitespace(this.item.word);
        }
        this.adapter.fragment.inputView.getInputET().getText().insert(this.adapter.fragment.inputView.getInputET().getSelectionStart(), spaces);
        this.adapter.fragment.inputView.requestFocus();
    }
}
