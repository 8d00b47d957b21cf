/*
 * Completion action that runs the ActionListener passed to PathUploader.uploadPaths. A null
 * listener makes it do nothing.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CompletionListener;

class UploadDoneTask implements CompletionListener {
    final PathUploader uploader;
    final ActionListener callback;

    UploadDoneTask(PathUploader pathUploader, ActionListener actionlistener) {
        uploader = pathUploader;
        callback = actionlistener;
    }

    @Override
    public void execute() {
        if (callback != null) {
            callback.execute();
        }
    }
}
