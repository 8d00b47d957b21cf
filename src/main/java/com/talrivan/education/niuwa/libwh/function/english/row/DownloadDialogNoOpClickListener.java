/*
 * Keeps the owning row but reacts to nothing, so attaching it makes a view clickable while leaving
 * all behaviour to other handlers.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

/**
 * Click listener that consumes clicks on its view without doing anything.
 */
class DownloadDialogNoOpClickListener implements View.OnClickListener {
    final EnglishGrammarNormalRow owner;
    DownloadDialogNoOpClickListener(EnglishGrammarNormalRow row) {
        this.owner = row;
    }

    @Override
    public void onClick(View view) {
    }
}
