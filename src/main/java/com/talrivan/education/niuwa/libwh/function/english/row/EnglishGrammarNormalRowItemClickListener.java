/*
 * Click handler for the top area of a grammar book row that acts on the holder's courseState. It
 * always records a click with the book's title. In state 3 it toggles the expandable course list;
 * in states 1 and 2 it starts a download, asking for confirmation first on a mobile connection; in
 * any other state it does nothing more.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.selnedor.android.network.NetworkStateManager;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class EnglishGrammarNormalRowItemClickListener implements View.OnClickListener {
    final EnglishGrammarNormalRow.EnglishGrammarNormalRowHolder holder;
    final Table_english_grammar_vocabulary_book book;
    final EnglishGrammarNormalRow row;

    EnglishGrammarNormalRowItemClickListener(EnglishGrammarNormalRow englishGrammarNormalRow, Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book, EnglishGrammarNormalRow.EnglishGrammarNormalRowHolder englishGrammarNormalRowHolder) {
        this.row = englishGrammarNormalRow;
        this.book = table_english_grammar_vocabulary_book;
        this.holder = englishGrammarNormalRowHolder;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick(EducationDataQuery.getInstance().describeTitle(KeyBuilder.englishVocabKey(this.book)));
        // States 1 and 2 both mean the book still has to be downloaded, so they share the else-if
        // branches below.
        if (this.holder.courseState != 1 && this.holder.courseState != 2) {
            if (this.holder.courseState == 3) {
                if (!this.holder.expandableLayout.isExpanded()) {
                }
                TrackManager.getInstance().trackDeviceInfo("toggle");
                this.holder.expandableLayout.toggle();
            }
        } else if (NetworkStateManager.getInstance().isMobileConnected()) {
            // on a mobile connection the user confirms before downloading
            TrackManager.getInstance().trackClick("4g\u4e0b\u8f7d");
            AlertConfirmDialog confirmDialog = new AlertConfirmDialog(this.row.getContext());
            confirmDialog.setTitle("\u63d0\u793a");
            confirmDialog.setMessage("\u60a8\u76ee\u524d\u6b63\u5728\u4f7f\u75283G/4G\u7f51\u7edc\uff0c\u662f\u5426\u7ee7\u7eed\u4e0b\u8f7d");
            // The download is left to ResultClickListener, built with this listener and set on the
            // dialog's positive button.
            confirmDialog.setPositiveListener(new ResultClickListener(this));
            confirmDialog.show();
        } else {
            // Without a mobile connection the download starts at once, with no dialog.
            TrackManager.getInstance().trackClick("wifi\u4e0b\u8f7d");
            EnglishGrammarNormalRow.startDownloadFor(this.row, this.book);
        }
    }
}
