/*
 * ActionListener that forwards execute to the wrapped task and keeps a reference to the list
 * activity beside it.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.ActionListener;

class MathListTaskWrapper implements ActionListener {
    final MathListActivity activity;
    final ActionListener task;

    MathListTaskWrapper(MathListActivity mathListActivity, ActionListener actionListener) {
        this.activity = mathListActivity;
        this.task = actionListener;
    }

    @Override // com.lorvavik.util.ActionListener
    public void execute() {
        this.task.execute();
    }
}
