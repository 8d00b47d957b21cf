/*
 * Click listener that LessonAudioDownloader sets on the negative button of its download dialog; it
 * keeps a reference to that downloader.
 */
package com.draralia.module.common.download;

import android.view.View;

class LessonClickListener implements View.OnClickListener {
    final LessonAudioDownloader downloader;

    LessonClickListener(LessonAudioDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onClick(View v) {

    }
}
