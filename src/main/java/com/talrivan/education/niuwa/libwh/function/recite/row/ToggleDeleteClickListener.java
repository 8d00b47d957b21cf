/*
 * Moves a word between states by flipping its isDelete value in storage, then drops the row from
 * the host list, refreshes the adapter and scrolls by one pixel.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;

class ToggleDeleteClickListener implements View.OnClickListener {
    final ReciteBookRow holder;

    final Table_user_recite book;

    ToggleDeleteClickListener(ReciteBookRow reciteBookRow, Table_user_recite userRecite) {
        this.holder = reciteBookRow;
        this.book = userRecite;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("<br/>" + holder.holder.deleteText.getText().toString() + ":" + book.getName());
        // Only 1 becomes 0; any other value, such as 0 or 2, is stored as 1.
        if (book.getIsDelete() == 1) {
            StorageManager.getInstance().getUserReciteStore().updateDeleteState(book, 0);
        } else {
            StorageManager.getInstance().getUserReciteStore().updateDeleteState(book, 1);
        }
        // The row is removed whichever state the word now has.
        this.holder.reciteHost.getRowList().remove(this.holder);
        holder.reciteHost.notifyDataSetChanged();
        holder.recyclerView.scrollBy(0, 1);
    }
}
