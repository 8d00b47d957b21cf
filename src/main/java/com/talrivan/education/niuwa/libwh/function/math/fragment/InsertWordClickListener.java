/*
 * Handles a tap on a word chip by inserting text into the answer input at the cursor, using the
 * fragment's current blank to look up the expected answer for that insertion.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.hankcs.hanlp.seg.common.Term;
import com.talrivan.corefeature.education.handler.ReciteManager;

class InsertWordClickListener implements View.OnClickListener {

    final WordFlowAdapter adapter;
    final Term item;

    InsertWordClickListener(WordFlowAdapter adapter, Term item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
       onWordClicked();
    }

            private  void onWordClicked() {
                // Without a valid current blank there is no expected answer to index, so the tap
                // does nothing.
                if (adapter.host.blankIndex < 0 || adapter.host.blankIndex >= adapter.host.correctAnswers.length)
                    return;

                String text = adapter.host.inputView.getInputET().getText().toString();
                String answer = adapter.host.correctAnswers[adapter.host.blankIndex];
                // The inserted text is whatever ReciteManager.stripPrefix returns for the expected
                // answer, the text already typed and the tapped word.
                String trimPrefixStr = ReciteManager.getInstance().stripPrefix(answer, text, item.word);
                adapter.host.inputView.getInputET().getText().insert(adapter.host.inputView.getInputET().getSelectionStart(), trimPrefixStr);
                // Focus goes back to the input so typing and further taps continue there.
                adapter.host.inputView.requestFocus();
            }

}
