/*
 * Tap handler on a word's meaning that opens a two-choice dialog. Editing the note is handled by a
 * ReciteBookReadEditNoteCallback and viewing details by a ReciteBookReadExplainCallback. Both are
 * given this listener so they can reach the row and the word.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.DeleteAndExampleDialog;

/**
 * A tap on the meaning text opens a two-choice dialog for editing the note or viewing details.
 */
class ReciteBookReadClickListener implements View.OnClickListener {
    final ReciteBookReadRow parent;
    final Table_user_recite book;

    ReciteBookReadClickListener(ReciteBookReadRow parent, Table_user_recite data) {
        this.parent = parent;
        this.book = data;
    }

    @Override
    public void onClick(View v) {
        // Both actions use the same example icon.
        DeleteAndExampleDialog.newInstance(R.drawable.icon_see_example_function, R.drawable.icon_see_example_function, "编辑注释",
                "查看详细", new ReciteBookReadEditNoteCallback(this), new ReciteBookReadExplainCallback(this)).show(parent.getFragmentManagerOrDefault(), null);
    }
}
