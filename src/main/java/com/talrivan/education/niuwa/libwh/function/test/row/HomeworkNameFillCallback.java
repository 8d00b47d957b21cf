/*
 * Fills the name field of an AddHomeWorkRow, through its holder, when a string arrives.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;

/**
 * Puts the delivered text into the row's edit box and leaves the cursor after the last character.
 */
class HomeworkNameFillCallback implements Callback<String> {
    final AddHomeWorkRow outer;

    HomeworkNameFillCallback(AddHomeWorkRow outer) {
        this.outer = outer;
    }

    /**
     * nullToEmpty keeps setSelection at 0 when the text is null, so length() cannot throw.
     */
    @Override
    public void execute(String str) {
        this.outer.holder.nameInput.setText(str);
        // The text must be set first, because the selection index has to lie within the new text;
        // focus comes last so the cursor lands at the end.
        this.outer.holder.nameInput.setSelection(CommonUtil.nullToEmpty(str).length());
        this.outer.holder.nameInput.requestFocus();
    }
}
