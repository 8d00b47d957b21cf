/*
 * Decodes a raw resource of length-prefixed encoded frames into a GifImage and caches it under the
 * id-based key that GifCache looks up. It then answers every callback waiting on that id. On
 * failure the source is left in place, and the finally block still dispatches the image and clears
 * the pending entry. That image may be null or partly filled.
 */
package com.draralia.module.common.gif;

import android.graphics.BitmapFactory;

import com.selnedor.android.cache.MemoryCache;
import com.selnedor.android.library.gif.GifFrame;
import com.selnedor.android.library.gif.GifImage;
import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.event.CallbackRegistry;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.ByteUtils;
import com.lorvavik.util.BigEndianInts;
import com.lorvavik.util.BigEndianShorts;
import com.lorvavik.util.FatalLog;

import java.io.InputStream;

/**
 * 从raw资源加载gif的任务
 */
class GifResourceTask implements ActionListener {

    final int resId;
    final GifCache owner;

    GifResourceTask(GifCache owner, int resId) {
        this.owner = owner;
        this.resId = resId;
    }

    @Override
    public void execute() {
        GifImage gif = null;
        try {
            gif = new GifImage(new GifResourceListener(this));
            InputStream openRawResource = AppContextHolder.getAppContext().getResources().openRawResource(resId);
            // The resource bytes available at open are taken as its total length.
            int available = openRawResource.available();
            int maxWidth = 0;
            int maxHeight = 0;
            int currentIndex = 0;
            while (currentIndex < available) {
                //前两字节是间隔
                int interval = BigEndianShorts.toUnsignedShort(ByteUtils.readFully(Short.SIZE / Byte.SIZE, openRawResource));
                //后四字节是大小
                int byteLen = BigEndianInts.toInt(ByteUtils.readFully(Integer.SIZE / Byte.SIZE, openRawResource));
                byte[] imageBytes = ByteUtils.readFully(byteLen, openRawResource);
                GifFrame wrapper;
                try {
                    wrapper = new GifFrame(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length), interval);
                } catch (Exception ex) {
                    continue;
                }

                // Each frame is appended at the tail of the frame list; the first frame is also
                // the current frame.
                if (gif.getFirstFrame() == null) {
                    gif.setFirstFrame(wrapper);
                    gif.setCurrentFrame(wrapper);
                } else {
                    GifFrame recent;
                    // 找到最后一帧
                    for (recent = gif.getFirstFrame(); recent.next != null; recent = recent.next) {
                    }
                    recent.next = wrapper;
                }

                // Width and height are the maximum over all frames.
                maxWidth = Math.max(maxWidth, wrapper.getBitmap().getWidth());
                maxHeight = Math.max(maxHeight, wrapper.getBitmap().getHeight());
                gif.incrementFrameCount();
                gif.setWidth(maxWidth);
                gif.setHeight(maxHeight);
                // Advances by the 6 header bytes plus the payload, so a 500-byte frame moves the
                // index by 506.
                currentIndex += byteLen + Short.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE;
            }

            // Reached only if every record was read; a failure skips caching.
            MemoryCache.getInstance().putGif("czg" + resId, gif);
        } catch (Exception ex) {
            // The error is only logged; unlike GifFileTask, nothing is deleted.
            FatalLog.logFatal(ex);
        } finally {
            CallbackRegistry<GifImage> registry = owner.integerCallbacks.get(resId);
            if (registry != null) {
                registry.dispatch(gif);
            }
            owner.integerCallbacks.remove(resId);
        }
    }
}
