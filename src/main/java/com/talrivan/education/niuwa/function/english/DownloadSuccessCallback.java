/*
 * Closes the activity held by the given BookInfoClickListener when run, ignoring its data
 * argument, then shows a message saying the download succeeded and asking the user to re-enter.
 */
package com.talrivan.education.niuwa.function.english;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;

class DownloadSuccessCallback implements Callback {
    final BookInfoClickListener listener;

    DownloadSuccessCallback(BookInfoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Object data) {
        listener.activity.finish();
        ErrorDisplayUtils.show("下载成功，请重新进入。");
    }
}
