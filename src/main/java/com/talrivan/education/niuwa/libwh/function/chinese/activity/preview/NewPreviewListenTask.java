/*
 * Action that startListen passes to saveThenRun; its only step is openDictation, so the dictation
 * opens the same way with or without a save.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.lorvavik.util.ActionListener;

/**
 * Runs after saveThenRun, so the dictation uses the list as it was saved.
 */
class NewPreviewListenTask implements ActionListener {
    final NewChinesePreviewListenActivity activity;

    NewPreviewListenTask(NewChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.openDictation();
    }
}
