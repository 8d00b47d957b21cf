/*
 * Writes the text captured by DebouncedTextWatcher to the answer cache, keyed by the question's
 * realUuid and the dialog's index.
 */
package com.draralia.module.common.dialog;

import com.talrivan.corefeature.education.storage.StorageManager;

class SaveAnswerTask implements Runnable {

    final DebouncedTextWatcher watcher;
    final CharSequence text;

    SaveAnswerTask(DebouncedTextWatcher watcher, CharSequence text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        // Type 0 saves through saveQuestionForIndex and type 1 through saveAnswerForIndex; any
        // other type saves nothing.
        if (watcher.dialog.type == 0) {
            StorageManager.getInstance().getAnswerCache().saveQuestionForIndex(watcher.dialog.question.realUuid(), watcher.dialog.index, text.toString());
        } else if (watcher.dialog.type == 1) {
            StorageManager.getInstance().getAnswerCache().saveAnswerForIndex(watcher.dialog.question.realUuid(), watcher.dialog.index, text.toString());
        }

    }

}
