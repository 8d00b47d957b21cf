/*
 * Inserts a tapped chip's word at the cursor of the answer input, adding the spacing the expected
 * answer has after the text typed so far.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

import com.hankcs.hanlp.seg.common.Term;
import com.lorvavik.util.CommonUtil;

class WordChipClickListener implements android.view.View.OnClickListener {
    final WordChipAdapter layoutAdapter;
    final Term item;

    WordChipClickListener(WordChipAdapter layoutAdapter, Term item) {
        this.layoutAdapter = layoutAdapter;
        this.item = item;
    }

    public void onClick(View view) {
        String inputText = this.layoutAdapter.fragment.input.getInputET().getText().toString();
        String remain =  CommonUtil.nullToEmpty(CommonUtil.findFirstGroup(layoutAdapter.question.getAnwser(),"^" + CommonUtil.escapeRegex(inputText) + "(\\s+)"));

        String insert = item.word;
        // With no gap the word goes in unchanged; otherwise its leading whitespace is dropped, so
        // chip "like" after "I" inserts " like".
        if(CommonUtil.isEmptyObject(remain)) {
            remain = remain + insert;
        } else {
            remain = remain + CommonUtil.trimLeadingWhitespace(insert);
        }

        this.layoutAdapter.fragment.input.getInputET().getText().insert(this.layoutAdapter.fragment.input.getInputET().getSelectionStart(), remain);
        this.layoutAdapter.fragment.input.requestFocus();
    }
}
