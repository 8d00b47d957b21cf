/*
 * ActionListener whose execute does nothing, for callers that need a callback but no action.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.ActionListener;

class NoOpTask implements ActionListener {
    final HomeworkActivity activity;

    NoOpTask(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // com.lorvavik.util.ActionListener
    public void execute() {
    }
}
