/*
 * Shows the progress dialog on the handler's context. generateWordFile posts it through
 * DispatchFacade, and DownloadResponseListener later dismisses it.
 */
package com.talrivan.education.niuwa.libwh.function.file.server;

import com.selnedor.android.progress.dialog.ProgressDialogManager;

class DownloadStarter implements Runnable {

    final FileShareServer.DownloadUriHandler owner;

    DownloadStarter(FileShareServer.DownloadUriHandler owner0) {
        owner = owner0;
    }

    @Override
    public void run() {
        ProgressDialogManager.show(owner.context);
    }
}
