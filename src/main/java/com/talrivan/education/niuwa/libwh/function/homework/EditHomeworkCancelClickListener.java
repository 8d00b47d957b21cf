/*
 * Cancel button of the homework editor. It finishes the activity without calling saveHomework and
 * without setting a result.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

class EditHomeworkCancelClickListener implements View.OnClickListener {
    final EditHomeworkActivity activity;

    EditHomeworkCancelClickListener(EditHomeworkActivity editHomeworkActivity) {
        this.activity = editHomeworkActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
