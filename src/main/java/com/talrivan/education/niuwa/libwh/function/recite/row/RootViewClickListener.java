/*
 * A click on a row's root view logs the book name through TrackManager, then asks the row to show
 * the explain dialog for that book.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TrackManager;

class RootViewClickListener implements View.OnClickListener {
    final ReciteBookRow holder;
    final Table_user_recite book;

    RootViewClickListener(ReciteBookRow reciteBookRow, Table_user_recite userRecite) {
        this.holder = reciteBookRow;
        this.book = userRecite;
    }

    @Override
    public void onClick(View view) {
        // The tracked text starts with a <br/> tag and a label before the book name.
        TrackManager.getInstance().trackClick("<br/>root查看:" + book.getName());
        holder.showExplainDialog(book);
    }
}
