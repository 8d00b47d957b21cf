/*
 * Opens the screen listing more top messages. It starts HomeworkTopMoreMessageActivity with the
 * owning row's context.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.homework.HomeworkTopMoreMessageActivity;

class MoreMessageClickListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final HomeworkFunctionRow owner;

    MoreMessageClickListener(HomeworkFunctionRow importantRow) {
        this.owner = importantRow;
    }

    @Override
    public void onClick(View v) {
        HomeworkTopMoreMessageActivity.start(owner.getContext());
    }
}
