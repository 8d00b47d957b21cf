/*
 * Load listener given to each GifImage built by GifResourceTask; it keeps the task and ignores all
 * load notifications.
 */
package com.draralia.module.common.gif;

import com.selnedor.android.library.gif.GifImage;
import com.selnedor.android.library.gif.GifLoadListener;

class GifResourceListener implements GifLoadListener {

    final GifResourceTask task;

    GifResourceListener(GifResourceTask task) {
        this.task = task;
    }

    @Override
    public void onLoaded(boolean parseStatus, int totalIterationCount, GifImage gifDecoder) {

    }
}
