/*
 * Book-read counterpart of ItemClickCallback, reading the word and views from owner.parent. "查例句"
 * shows the explanation dialog directly when the word has sentences; otherwise it saves the word
 * and leaves the dialog to ReciteBookReadSavedCallback. A choice containing "掌握" flips the word's
 * delete state, removes the row from the host and posts code 4.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.system_event_module.SystemEventBus;
import com.draralia.module.common.utils.ReciteUtils;

class ReciteBookReadItemCallback implements Callback<String> {
    final ReciteBookReadActionListener owner;

    ReciteBookReadItemCallback(ReciteBookReadActionListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String s) {
        if ("查例句".equals(s)) {
            // Empty or missing sentences send the word through saveReciteWord, with true as the
            // flag argument.
            if (CommonUtil.isEmptyObject(this.owner.book.icibaBean().getSentences())) {
                ReciteUtils.saveReciteWord(this.owner.parent.getContext(), this.owner.book.getName(), this.owner.book.getUpdatetime(), this.owner.book.getQuestion_uuid(), this.owner.book.getWrong_uuid(), this.owner.book.getType(), true, new ReciteBookReadSavedCallback(this));
            } else {
                this.owner.parent.showExplainDialog(this.owner.book);
            }
        } else if (CommonUtil.nullToEmpty(s).contains("掌握")) {
            TrackManager.getInstance().trackClick("<br/>" + this.owner.book.getName());
            // toggle the mastered flag
            if (this.owner.book.getIsDelete() == 1) {
                // A stored 1 becomes 0, and 0 or any other value becomes 1.
                StorageManager.getInstance().getReciteDao().updateDeleteState(this.owner.book, 0);
            } else {
                StorageManager.getInstance().getReciteDao().updateDeleteState(this.owner.book, 1);
            }

            // The row leaves the host list in both directions, so after notifyDataSetChanged it
            // disappears; the one-pixel scrollBy follows the refresh.
            this.owner.parent.reciteHost.getRowList().remove(this.owner.parent);
            this.owner.parent.reciteHost.notifyDataSetChanged();
            this.owner.parent.recyclerView.scrollBy(0, 1);
            SystemEventBus.getInstance().isValidCode(4);
        }

    }
}
