/*
 * Callback handed to GrammarPreviewRow; when the row runs it, the grammar dialog is dismissed.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.ActionListener;

class GrammarReloadCallback implements ActionListener {

    final EnglishGrammarDialog dialog;

    GrammarReloadCallback(EnglishGrammarDialog englishGrammarDialog){
        dialog = englishGrammarDialog;
    }

    @Override
    public void execute() {
        dialog.dismiss();
    }
}
