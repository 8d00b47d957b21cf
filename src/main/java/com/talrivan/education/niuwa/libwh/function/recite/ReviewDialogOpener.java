/*
 * An ActionListener that shows a new AddBookWordHintDialog on the activity's fragment manager with
 * no tag. It reaches the activity through its ReviewSessionStarter.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AddBookWordHintDialog;

class ReviewDialogOpener implements ActionListener {
    final ReviewSessionStarter starter;

    ReviewDialogOpener(ReviewSessionStarter starter) {
        this.starter = starter;
    }

    @Override
    public void execute() {
        AddBookWordHintDialog.newInstance().show(this.starter.activity.getSupportFragmentManager(), null);
    }
}
