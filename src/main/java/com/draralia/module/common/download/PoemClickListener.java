/*
 * Click listener that PoemDownloader sets on the negative button of its progress dialog; it keeps
 * a reference to that downloader.
 */
package com.draralia.module.common.download;

import android.view.View;

class PoemClickListener implements View.OnClickListener {
    final PoemDownloader downloader;

    PoemClickListener(PoemDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onClick(View v) {

    }
}
