/*
 * Click listener that ChengyuDownloader sets on the negative button of its progress dialog; it
 * keeps a reference to that downloader.
 */
package com.draralia.module.common.download;

import android.view.View;

class ChengyuClickListener implements View.OnClickListener {
    final ChengyuDownloader downloader;

    ChengyuClickListener(ChengyuDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onClick(View v) {

    }
}
