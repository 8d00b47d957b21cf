/*
 * Shows a word's explanation from the book-read row. It logs the click and plays the word's audio
 * through the parent's audio view. It then opens a SimpleStringDialog with the word's HTML, whose
 * text view is styled by ReciteBookReadTextStyleCallback.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.SimpleStringDialog;

class ReciteBookReadExplainCallback implements Callback<String> {
    final ReciteBookReadClickListener owner;

    ReciteBookReadExplainCallback(ReciteBookReadClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String s) {
        TrackManager.getInstance().trackClick("<br/>root查看:" + this.owner.book.getName());
        // playWithName gets both the local voice path and the voice URL from the same bean.
        this.owner.parent.holder.audioView.playWithName(this.owner.book.icibaBean().toVoicePath(), this.owner.book.icibaBean().voiceUrl());
        SimpleStringDialog dialog = SimpleStringDialog.create(this.owner.book.icibaBean().toHtml());
        dialog.setCallback(new ReciteBookReadTextStyleCallback(this));
        dialog.show(this.owner.parent.getFragmentManagerOrDefault(), null);
    }
}
