/*
 * Load listener given to each GifImage built by GifFileTask; it keeps the task and ignores every
 * load notification.
 */
package com.draralia.module.common.gif;

import com.selnedor.android.library.gif.GifImage;
import com.selnedor.android.library.gif.GifLoadListener;

class GifFileListener implements GifLoadListener {

    final GifFileTask task;

    GifFileListener(GifFileTask task) {
        this.task = task;
    }

    @Override
    public void onLoaded(boolean parseStatus, int totalIterationCount, GifImage gifDecoder) {

    }
}
