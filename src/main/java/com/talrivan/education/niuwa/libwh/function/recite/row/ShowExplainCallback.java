/*
 * Shows the explanation of the EditNoteClickListener's word. It logs a click, starts the word's
 * audio on the parent's audio view, and opens a SimpleStringDialog of the word's HTML through the
 * parent's fragment manager, styled by TextStyleCallback.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.SimpleStringDialog;

class ShowExplainCallback implements Callback<String> {
    final EditNoteClickListener owner;

    ShowExplainCallback(EditNoteClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String s) {
        TrackManager.getInstance().trackClick("<br/>root查看:" + this.owner.book.getName());
        this.owner.parent.holder.audioView.playWithName(this.owner.book.icibaBean().toVoicePath(), this.owner.book.icibaBean().voiceUrl());
        SimpleStringDialog dialog = SimpleStringDialog.create(this.owner.book.icibaBean().toHtml());
        dialog.setCallback(new TextStyleCallback(this));
        dialog.show(this.owner.parent.getFragmentManagerOrDefault(), null);
    }
}
