/*
 * Reacts to a choice picked from a row's long-press menu: only the exact "删除" item leads on,
 * opening the recite dialog for the owner's word with a DeleteWordCallback to handle the answer.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.draralia.module.common.utils.ReciteUtils;

class DeleteCallback implements Callback<String> {
    final ItemLongClickDialogListener owner;

    DeleteCallback(ItemLongClickDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String s) {
        if ("删除".equals(s)) {
            ReciteUtils.showReciteDialog(this.owner.holder.getContext(), this.owner.book, new DeleteWordCallback(this));
        }

    }
}
