/*
 * Long-press handler for a recite word row. It picks the label of the second action from the word
 * and its delete flag. It then shows a two-choice dialog: the first action goes to a
 * ReciteBookReadItemCallback and the delete action to a ReciteBookReadDeleteCallback, both built
 * on this listener.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.DeleteAndExampleDialog;

/**
 * Long press on the row shows a menu with a delete action and a second action that depends on the
 * word.
 */
class ReciteBookReadActionListener implements View.OnLongClickListener {
        final ReciteBookReadRow parent;
        final Table_user_recite book;

        ReciteBookReadActionListener(ReciteBookReadRow parent, Table_user_recite data) {
            this.parent = parent;
            this.book = data;
        }

        @Override
        public boolean onLongClick(View v) {
            // Non-Chinese words offer looking up example sentences. Chinese words instead offer
            // moving between mastered and not mastered.
            String text2 = "查例句";
            if (CommonUtil.containsChinese(book.getName())) {
                text2 = "放入已掌握";
                // Delete value 1 means the word is already mastered, so the choice becomes moving
                // it back to not mastered.
                if (book.getIsDelete() == 1) {
                    // Any other delete value keeps the move-to-mastered label.
                    text2 = "放入未掌握";
                }
            }
            // The example icon pairs with the variable label, and the delete icon with the delete
            // label.
            DeleteAndExampleDialog.newInstance(R.drawable.icon_see_example_function, R.drawable.icon_delete_function, text2,
                    "删除", new ReciteBookReadItemCallback(this), new ReciteBookReadDeleteCallback(this)).show(parent.getFragmentManagerOrDefault(), null);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
