/*
 * Decodes a file of length-prefixed encoded frames into a GifImage, caches it under its path, and
 * hands the result to every callback waiting in GifCache for that path. The finally block always
 * dispatches and clears the registry entry. Waiters are answered even on failure, and the next
 * load starts over.
 */
package com.draralia.module.common.gif;

import android.graphics.BitmapFactory;

import com.selnedor.android.cache.MemoryCache;
import com.selnedor.android.library.gif.GifFrame;
import com.selnedor.android.library.gif.GifImage;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.event.CallbackRegistry;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.BigEndianInts;
import com.lorvavik.util.BigEndianShorts;
import com.lorvavik.util.ByteUtils;
import com.lorvavik.util.FatalLog;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 从文件加载gif的任务
 */
class GifFileTask implements ActionListener {

    final String path;
    final GifCache owner;

    GifFileTask(GifCache owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void execute() {
        GifImage gif = null;
        try {
            gif = new GifImage(new GifFileListener(this));
            InputStream fileInputStream = new FileInputStream(path);
            // The bytes available at open bound the loop and are taken as the file's total size.
            int available = fileInputStream.available();
            int maxWidth = 0;
            int maxHeight = 0;
            int currentIndex = 0;
            // Each record is a 2-byte unsigned big-endian interval, a 4-byte big-endian length,
            // and then that many image bytes.
            while (currentIndex < available) {
                int interval = BigEndianShorts.toUnsignedShort(ByteUtils.readFully(Short.SIZE / Byte.SIZE, fileInputStream));
                int byteLen = BigEndianInts.toInt(ByteUtils.readFully(Integer.SIZE / Byte.SIZE, fileInputStream));
                byte[] imageBytes = ByteUtils.readFully(byteLen, fileInputStream);
                GifFrame wrapper;
                try {
                    wrapper = new GifFrame(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length), interval);
                } catch (Exception ex) {
                    continue;
                }
                // Frames form a singly linked list through next; the first frame is also made the
                // current frame.
                if (gif.getFirstFrame() == null) {
                    gif.setFirstFrame(wrapper);
                    gif.setCurrentFrame(wrapper);
                } else {
                    GifFrame current;
                    // 找到最后一帧
                    for (current = gif.getFirstFrame(); current.next != null; current = current.next) {
                    }
                    current.next = wrapper;
                }
                // The reported size is the largest width and height seen across all frames, not
                // the first frame's size.
                maxWidth = Math.max(maxWidth, wrapper.getBitmap().getWidth());
                maxHeight = Math.max(maxHeight, wrapper.getBitmap().getHeight());
                gif.incrementFrameCount();
                gif.setWidth(maxWidth);
                gif.setHeight(maxHeight);
                // Advances by the 6 header bytes plus the payload, so a 1000-byte frame moves the
                // index by 1006.
                currentIndex += byteLen + Short.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE;
            }
            MemoryCache.getInstance().putGif(path, gif);
        } catch (Exception ex) {
            // On any failure the file is deleted and the error logged, and nothing is cached.
            ActivityUtils.fileUtils.deleteFile(path);
            FatalLog.logFatal(ex);
        }finally {
            CallbackRegistry<GifImage> registry = owner.stringCallbacks.get(path);
            if (registry != null) {
                // gif is null if its construction failed, or a partly filled image if reading
                // failed later.
                registry.dispatch(gif);
            }
            owner.stringCallbacks.remove(path);
        }
    }
}
