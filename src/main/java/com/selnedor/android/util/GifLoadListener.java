package com.selnedor.android.util;

import com.selnedor.android.library.gif.GifDecodeListener;
import com.selnedor.android.library.gif.GifDecoder;
import com.lorvavik.util.Callback;

/**
 * Runs the callback with the decoder only when the decode reports -1. Other progress values are
 * ignored.
 */
class GifLoadListener
        implements GifDecodeListener {

    Callback callback;

    public void onDecode(boolean paramBoolean, int paramInt, GifDecoder decoder) {
        if ((paramInt == -1) &&
                (this.callback != null))
            this.callback.execute(decoder);
    }
}
