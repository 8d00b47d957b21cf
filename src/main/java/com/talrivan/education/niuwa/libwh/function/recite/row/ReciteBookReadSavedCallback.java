/*
 * Completes the "查例句" path after the word is saved. It reads the stored record back from the
 * recite DAO by name, question uuid and type, shows the explanation dialog for that record, and
 * posts code 5.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteBookReadSavedCallback implements Callback<Boolean> {
    final ReciteBookReadItemCallback outer;

    ReciteBookReadSavedCallback(ReciteBookReadItemCallback callback) {
        this.outer = callback;
    }

    @Override
    public void execute(Boolean success) {
        // reload the word now that its details have been stored
        Table_user_recite recite = StorageManager.getInstance().getReciteDao().findOne(this.outer.owner.book.getName(), this.outer.owner.book.getQuestion_uuid(), this.outer.owner.book.getType());
        // The success flag is not checked, so the dialog opens with whatever findOne returns.
        this.outer.owner.parent.showExplainDialog(recite);
        SystemEventBus.getInstance().isValidCode(5);
    }
}
