/*
 * An ActionListener that records a tracking event and then opens the file-share dialog, using the
 * owning listener's activity both as context and as the source of the fragment manager.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.file.FileShareManager;

class WordFileExportTask implements ActionListener {
    final ReciteSyncClickListener owner;

    WordFileExportTask(ReciteSyncClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        TrackManager.getInstance().trackClick("转word");
        FileShareManager.getInstance().showFileShareDialog(this.owner.activity.asBaseActivity(), this.owner.activity.getSupportFragmentManager());
    }
}
