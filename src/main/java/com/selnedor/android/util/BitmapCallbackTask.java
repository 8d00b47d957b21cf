/*
 * Runnable that hands a loaded bitmap, which may be null, to the owning BitmapLoadCallback's
 * Callback, and does nothing when no Callback is set.
 */
package com.selnedor.android.util;

import android.graphics.Bitmap;

class BitmapCallbackTask implements Runnable {
    final BitmapLoadCallback owner;
    final Bitmap bitmap;

    BitmapCallbackTask(BitmapLoadCallback paramBitmapLoadCallback, Bitmap paramBitmap) {
        this.owner = paramBitmapLoadCallback;
        this.bitmap = paramBitmap;
    }

    public void run() {
        if (this.owner.callback != null)
            this.owner.callback.execute(this.bitmap);
    }
}
