/*
 * Loads a bitmap for an ImageView from memory, the disk cache, a local path or an http(s) url, and
 * hands it to a callback. display runs on the caller's thread up to the memory lookup. It then
 * queues the slower steps on a shared pool of three threads and posts the outcome back to the main
 * thread. The loading AsyncDrawable set on the view marks which call owns it, and a result is
 * dropped once the view shows a different drawable.
 */
package com.selnedor.android.library.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.selnedor.android.library.xutils.bitmap.BitmapDisplayConfig;
import com.selnedor.android.library.xutils.bitmap.BitmapGlobalConfig;
import com.selnedor.android.library.xutils.bitmap.callback.BitmapLoadFrom;
import com.selnedor.android.library.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.selnedor.android.library.xutils.bitmap.core.AsyncDrawable;
import com.selnedor.android.library.xutils.bitmap.core.BitmapCache;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：先查内存缓存，再在后台线程查磁盘缓存、读本地文件或下载，解码后在主线程显示。
 * 加载期间 View 显示 AsyncDrawable 占位图；View 已换成别的 uri 时结果不再显示。
 */
public class BitmapUtils {
    /**
     * Static, so all instances share these three threads; further loads wait in its queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final BitmapGlobalConfig globalConfig;
    /**
     * Results are posted here because views may only be changed on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
        globalConfig = new BitmapGlobalConfig(context);
    }

    public BitmapGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public Bitmap getBitmapFromMemCache(String uri, BitmapDisplayConfig config) {
        return globalConfig.getBitmapCache().getBitmapFromMemCache(uri, config);
    }

    public Bitmap addBitmapToMemCache(String uri, Bitmap bitmap, BitmapDisplayConfig config) {
        return globalConfig.getBitmapCache().addBitmapToMemoryCache(uri, bitmap, config);
    }

    public void display(final ImageView view, final String uri, final BitmapDisplayConfig config, final DefaultBitmapLoadCallBack callBack) {
        // An empty uri fails at once on the calling thread; config and callBack must not be null.
        if (uri == null || uri.length() == 0) {
            callBack.onLoadFailed(view, uri, config.getLoadFailedDrawable());
            return;
        }
        // A memory hit is delivered synchronously, without a placeholder.
        Bitmap cached = getBitmapFromMemCache(uri, config);
        if (cached != null) {
            callBack.onLoadCompleted(view, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        final AsyncDrawable loading = new AsyncDrawable(config.getLoadingDrawable(), uri);
        // The later check compares against this exact object.
        view.setImageDrawable(loading);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Starts as DISK_CACHE and switches to URI only when the disk lookup misses.
                BitmapLoadFrom from = BitmapLoadFrom.DISK_CACHE;
                Bitmap bitmap = null;
                try {
                    BitmapCache cache = globalConfig.getBitmapCache();
                    // BitmapCache decodes a disk hit and puts it in memory itself.
                    bitmap = cache.getBitmapFromDiskCache(uri, config);
                    if (bitmap == null) {
                        from = BitmapLoadFrom.URI;
                        // addBitmapToMemoryCache returns null for a null bitmap, so a failed
                        // download or decode gives null here.
                        bitmap = cache.addBitmapToMemoryCache(uri, load(uri, config), config);
                    }
                } catch (Exception e) {
                    // Any exception, from the network, the file or decoding, is reported as a
                    // failure.
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                final BitmapLoadFrom loadFrom = from;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // View 已被复用去显示别的图
                        if (view.getDrawable() != loading) {
                            return;
                        }
                        if (result != null) {
                            callBack.onLoadCompleted(view, uri, result, config, loadFrom);
                        } else {
                            callBack.onLoadFailed(view, uri, config.getLoadFailedDrawable());
                        }
                    }
                });
            }
        });
    }

    /**
     * 本地文件直接解码；http(s) 先下载到磁盘缓存再解码
     */
    private Bitmap load(String uri, BitmapDisplayConfig config) throws Exception {
        // Remote images are saved to the disk cache in full and then decoded from the file, so
        // later sizes decode from disk without a new download.
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
                // Any status outside 200-299 returns null, which display reports as a failure.
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                try {
                    File file = globalConfig.getBitmapCache().saveToDiskCache(uri, in);
                    return BitmapCache.decodeFile(file.getAbsolutePath(), config);
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        }
        String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
        return BitmapCache.decodeFile(path, config);
    }
}
