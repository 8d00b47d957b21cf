/*
 * Counterpart of DeleteCallback for the book-read row: when the menu choice equals "删除", it opens
 * the recite dialog for the owner's word in the parent's context, answered by
 * ReciteBookReadDeleteWordCallback; other choices do nothing.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.draralia.module.common.utils.ReciteUtils;

class ReciteBookReadDeleteCallback implements Callback<String> {
    final ReciteBookReadActionListener owner;

    ReciteBookReadDeleteCallback(ReciteBookReadActionListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String s) {
        if ("删除".equals(s)) {
            ReciteUtils.showReciteDialog(this.owner.parent.getContext(), this.owner.book, new ReciteBookReadDeleteWordCallback(this));
        }

    }
}
