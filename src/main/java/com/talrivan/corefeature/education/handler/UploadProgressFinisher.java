/*
 * Completion action built by PathUploader. It sends one last clock message for the session and
 * target, with value 100, no text and the boolean argument true, where every other message in the
 * upload flow passes false.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.CompletionListener;

class UploadProgressFinisher implements CompletionListener {
    final PathUploader uploader;
    final Object session;
    final Object t;

    UploadProgressFinisher(PathUploader pathUploader, Object obj, Object obj1) {
        uploader = pathUploader;
        session = obj;
        t = obj1;
    }

    @Override
    public void execute() {
        ClientContext.getInstance().getClock().sendMessage(session, t, 100, null, true);
    }
}
