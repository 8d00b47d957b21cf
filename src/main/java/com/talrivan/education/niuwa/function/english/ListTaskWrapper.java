/*
 * Pairs another ActionListener with the English list activity; execute runs the wrapped task on
 * the caller's thread and adds nothing around it.
 */
package com.talrivan.education.niuwa.function.english;

import com.lorvavik.util.ActionListener;

class ListTaskWrapper implements ActionListener{
    final EnglishListActivity activity;
    final ActionListener task;

    ListTaskWrapper(EnglishListActivity activity,ActionListener task){
        this.activity=activity;
        this.task=task;
    }

    @Override
    public void execute() {
        this.task.execute();
    }
}
