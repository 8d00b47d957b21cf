/*
 * A click on a word's note control opens a two-action dialog. EditNoteCallback edits the note and
 * ShowExplainCallback shows the details. Both callbacks receive this listener so they can reach
 * the row and its book.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.DeleteAndExampleDialog;

class EditNoteClickListener implements View.OnClickListener {
    final ReciteBookRow parent;
    final Table_user_recite book;


    EditNoteClickListener(ReciteBookRow reciteBookRow, Table_user_recite userRecite) {
        this.parent = reciteBookRow;
        this.book = userRecite;
    }
    @Override
    public void onClick(View view) {
        // Both actions use the same icon resource.
        DeleteAndExampleDialog.newInstance(R.drawable.icon_see_example_function, R.drawable.icon_see_example_function, "编辑注释", "查看详细", new EditNoteCallback(this), new ShowExplainCallback(this)).show(parent.getFragmentManagerOrDefault(), null);
    }
}
