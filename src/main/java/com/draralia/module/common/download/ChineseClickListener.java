/*
 * Click listener that ChineseDownloader sets on the negative button of its download dialog; it
 * keeps a reference to that downloader.
 */
package com.draralia.module.common.download;

import android.view.View;

class ChineseClickListener implements View.OnClickListener {
    final ChineseDownloader downloader;

    ChineseClickListener(ChineseDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onClick(View v) {

    }
}
