/*
 * Handles a choice from a row's long-press menu. "查例句" shows the word's explanation dialog at once
 * when its sentences are present; otherwise the word is saved first and ReciteSavedCallback
 * reloads it and shows the dialog. A choice containing "掌握" flips the word's delete state in
 * storage, drops the row from the host list and posts code 4.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.system_event_module.SystemEventBus;
import com.draralia.module.common.utils.ReciteUtils;

class ItemClickCallback implements Callback<String> {
    final ItemLongClickDialogListener owner;

    ItemClickCallback(ItemLongClickDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String s) {
        if ("查例句".equals(s)) {
            // With no sentences, the word goes through saveReciteWord first, passing true as the
            // flag argument, and ReciteSavedCallback opens the dialog afterwards.
            if (CommonUtil.isEmptyObject(this.owner.book.icibaBean().getSentences())) {
                ReciteUtils.saveReciteWord(this.owner.holder.getContext(), this.owner.book.getName(), this.owner.book.getUpdatetime(), this.owner.book.getQuestion_uuid(), this.owner.book.getWrong_uuid(), this.owner.book.getType(), true, new ReciteSavedCallback(this));
            } else {
                this.owner.holder.showExplainDialog(this.owner.book);
            }
        } else if (CommonUtil.nullToEmpty(s).contains("掌握")) {
            TrackManager.getInstance().trackClick("<br/>" + this.owner.holder.holder.deleteText.getText().toString() + ":" + this.owner.book.getName());
            // toggle the mastered flag
            if (this.owner.book.getIsDelete() == 1) {
                // A stored 1 becomes 0, and 0 or any other value becomes 1.
                StorageManager.getInstance().getReciteDao().updateDeleteState(this.owner.book, 0);
            } else {
                StorageManager.getInstance().getReciteDao().updateDeleteState(this.owner.book, 1);
            }

            // The row leaves the host list in either direction, so after notifyDataSetChanged it
            // disappears; the one-pixel scrollBy follows the refresh.
            this.owner.holder.reciteHost.getRowList().remove(this.owner.holder);
            this.owner.holder.reciteHost.notifyDataSetChanged();
            this.owner.holder.recyclerView.scrollBy(0, 1);
            SystemEventBus.getInstance().isValidCode(4);
        }

    }
}
