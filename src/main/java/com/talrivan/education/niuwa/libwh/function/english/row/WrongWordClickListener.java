/*
 * Opens the wrong-answer dialog for one preview cell. It first saves the current time as a view
 * time under a key built from the owning row's grammar point. It then shows a WrongQuestionDialog
 * titled with the grammar name and listing the cell's wrong records.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.List;

class WrongWordClickListener implements View.OnClickListener{
    final GrammarPreviewRow.PreviewItemRow holder;
    final List wrongWords;
    WrongWordClickListener(GrammarPreviewRow.PreviewItemRow row, List wrongWords) {
        this.holder = row;
        this.wrongWords = wrongWords;
    }

    @Override
    public void onClick(View view) {
        StorageManager.getInstance().getTrackHandler().saveViewTime(((TrainHelper.KeyBuilder) null).englishGrammarKey(this.holder.getOwner().grammar), System.currentTimeMillis());
        WrongQuestionDialog.newInstance(holder.getOwner().grammar.getName(), this.wrongWords).show(this.holder.getFragmentManagerOrDefault(), null);
    }
}
