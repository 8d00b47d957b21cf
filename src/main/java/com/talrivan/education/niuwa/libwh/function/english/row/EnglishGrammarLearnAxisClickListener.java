/*
 * Click listener that forwards to a DownloadClickListener: on click it starts the download on that
 * listener's owner, passing the book and item view that listener holds.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

class EnglishGrammarLearnAxisClickListener implements View.OnClickListener {
    final DownloadClickListener listener;

    EnglishGrammarLearnAxisClickListener(DownloadClickListener downloadClickListener) {
        this.listener = downloadClickListener;
    }

    @Override
    public void onClick(View view) {
        this.listener.owner.startDownload(this.listener.book, this.listener.itemView);
    }
}
