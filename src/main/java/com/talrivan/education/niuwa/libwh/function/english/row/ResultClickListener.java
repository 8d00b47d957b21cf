/*
 * Click handler that starts the download of the book held by its
 * EnglishGrammarNormalRowItemClickListener, through the row's static startDownloadFor hook.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

class ResultClickListener implements View.OnClickListener {
    final EnglishGrammarNormalRowItemClickListener owner;
    ResultClickListener(EnglishGrammarNormalRowItemClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(View view) {
        EnglishGrammarNormalRow.startDownloadFor(this.owner.row, this.owner.book);
    }
}
