/*
 * Runs the stored Callback with the decoded GifImage only when the loader reports code -1 and a
 * callback is set.
 */
package com.selnedor.android.util;

import com.lorvavik.util.Callback;

class GifLoadListener
        implements com.selnedor.android.library.gif.GifLoadListener {

    Callback callback;

    public void onLoaded(boolean paramBoolean, int paramInt, com.selnedor.android.library.gif.GifImage decoder) {
        if ((paramInt == -1) &&
                (this.callback != null))
            this.callback.execute(decoder);
    }
}
