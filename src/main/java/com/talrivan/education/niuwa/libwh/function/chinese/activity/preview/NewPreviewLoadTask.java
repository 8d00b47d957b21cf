/*
 * Task that saveThenRun receives from NewPreviewLoadClickListener; executing it calls shareUnit on
 * the activity reached through that listener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.lorvavik.util.ActionListener;

class NewPreviewLoadTask implements ActionListener {
    final NewPreviewLoadClickListener parent;

    NewPreviewLoadTask(NewPreviewLoadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.activity.shareUnit();
    }
}
