/*
 * Second save trigger for the editor. It calls saveHomework directly and, unlike
 * EditHomeworkSaveClickListener, records no click.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

class EditHomeworkSubmitClickListener implements View.OnClickListener {
    final EditHomeworkActivity activity;

    EditHomeworkSubmitClickListener(EditHomeworkActivity editHomeworkActivity) {
        this.activity = editHomeworkActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.saveHomework();
    }
}
