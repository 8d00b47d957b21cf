/*
 * A long press on a word row opens a two-action dialog. The first action depends on the word: a
 * name containing Chinese gets a move between the unmastered and mastered lists, and any other
 * name gets an example lookup. The second action deletes the word through DeleteCallback.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.DeleteAndExampleDialog;

class ItemLongClickDialogListener implements View.OnLongClickListener {
    final ReciteBookRow holder;

    final Table_user_recite book;

    ItemLongClickDialogListener(ReciteBookRow reciteBookRow, Table_user_recite userRecite) {
        this.holder = reciteBookRow;
        this.book = userRecite;
    }

    @Override
    public boolean onLongClick(View view) {
        String label1;
        if (CommonUtil.containsChinese(book.getName())) {
            // An isDelete of 1 labels the action as moving the word to unmastered; any other value
            // labels it as moving to mastered. For example, isDelete 0 shows 放入已掌握.
            label1 = book.getIsDelete() == 1 ? "放入未掌握":"放入已掌握";
        } else {
            label1 = "查例句";
        }
        DeleteAndExampleDialog n = DeleteAndExampleDialog.newInstance(R.drawable.icon_see_example_function, R.drawable.icon_delete_function, label1, "删除", new ItemClickCallback(this), new DeleteCallback(this));
         n.show(holder.getFragmentManagerOrDefault(), null);
        // True consumes the long click.
        return true;
    }
}
