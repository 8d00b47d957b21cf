/*
 * Callback whose argument is ignored; the listener is read from the dialog after dismiss, when the
 * callback runs.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;

/**
 * Dismisses the edit dialog, then notifies its listener if one is set.
 */
class HomeworkEditDoneCallback implements Callback {

    final EditHomeworkDialog owner;

    HomeworkEditDoneCallback(EditHomeworkDialog editHomeworkDialog){
        owner = editHomeworkDialog;
    }

    @Override
    public void execute(Object callback) {
        owner.dismiss();
        if(owner.listener != null){
            owner.listener.execute();
        }
    }
}
