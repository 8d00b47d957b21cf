/*
 * On a tap, hands the current text of the holder's input field to the row's itemCallback, and does
 * nothing when no callback is set. The text is read at click time, not when the listener is built.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

class TagClickListener implements View.OnClickListener{
    final ShortcutEditRow row;
    final ShortcutEditRow.ShortcutViewHolder holder;

    TagClickListener(ShortcutEditRow row, ShortcutEditRow.ShortcutViewHolder holder){
        this.row = row;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (row.itemCallback != null) {
            row.itemCallback.execute(holder.inputEdit.getText().toString());
        }
    }
}
