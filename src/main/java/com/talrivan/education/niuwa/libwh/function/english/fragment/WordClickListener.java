/*
 * Handles a tap on a segment tile in ReciteByChineseFragment. It passes the expected answer, the
 * current input text and the tapped word to ReciteManager.stripPrefix, inserts what that returns
 * at the cursor and refocuses the input.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.hankcs.hanlp.seg.common.Term;
import com.talrivan.corefeature.education.handler.ReciteManager;

class WordClickListener implements View.OnClickListener {

    final ChineseWordFlowAdapter owner;
    final Term word;

    WordClickListener(ChineseWordFlowAdapter a, Term word) {
        this.owner = a;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        String old = this.owner.owner.inputView.getInputET().getText().toString();
        String newW = ReciteManager.getInstance().stripPrefix(this.owner.bean.getAnwser(), old, this.word.word);
        // The text is inserted at the selection start, not appended, so anything after the cursor
        // stays in place.
        this.owner.owner.inputView.getInputET().getText().insert(this.owner.owner.inputView.getInputET().getSelectionStart(), newW);
        this.owner.owner.inputView.requestFocus();
    }
}
