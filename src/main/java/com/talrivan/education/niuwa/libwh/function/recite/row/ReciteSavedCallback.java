/*
 * Finishes the "查例句" path of ItemClickCallback once the word has been saved. The record is looked
 * up again by name, question uuid and type, its explanation dialog is shown on the holder, and
 * code 5 is posted.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteSavedCallback implements Callback<Boolean> {
    final ItemClickCallback outer;

    ReciteSavedCallback(ItemClickCallback callback) {
        this.outer = callback;
    }

    @Override
    public void execute(Boolean success) {
        // reload the word now that its details have been stored
        Table_user_recite recite = StorageManager.getInstance().getReciteDao().findOne(this.outer.owner.book.getName(), this.outer.owner.book.getQuestion_uuid(), this.outer.owner.book.getType());
        // This runs the same way whether success is true or false.
        this.outer.owner.holder.showExplainDialog(recite);
        SystemEventBus.getInstance().isValidCode(5);
    }
}
