/*
 * Process-wide GIF loader keyed either by raw resource id or by file path. A memory-cache hit
 * answers the callback immediately. Otherwise the first request for a key puts its callback in a
 * CallbackRegistry and runs a GifResourceTask or GifFileTask. Later requests for the same key join
 * that registry until the task dispatches the result and removes the entry.
 */
package com.draralia.module.common.gif;

import com.selnedor.android.cache.MemoryCache;
import com.selnedor.android.library.gif.GifImage;
import com.lorvavik.client.executor.TaskExecutor;
import com.lorvavik.event.CallbackRegistry;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * gif缓存
 */
public class GifCache {

    static final GifCache INSTANCE = new GifCache();

    /**
     * Pending callbacks per key; an entry exists only while a load for that key is running.
     */
    Map<Integer, CallbackRegistry<GifImage>> integerCallbacks = new HashMap<>();
    Map<String, CallbackRegistry<GifImage>> stringCallbacks = new HashMap<>();

    public static GifCache getInstance() {
        return INSTANCE;
    }

    public void load(String file, Callback<GifImage> callback) {
        // Passes async false, so the task runs on the caller's thread and has dispatched its
        // result before load returns.
        loadFile(file, callback, false);
    }

    public void load(int id, Callback<GifImage> callback) {
        loadResource(id, callback, false);
    }

    private void loadResource(int id, Callback<GifImage> callback, boolean async) {
        // Same key that GifResourceTask stores the decoded image under.
        GifImage gif = MemoryCache.getInstance().getGif("czg" + id);
        if (gif != null) {
            callback.execute(gif);
            return;
        }
        CallbackRegistry<GifImage> callbackRegistry = integerCallbacks.get(id);
        if (callbackRegistry == null) {
            callbackRegistry = new CallbackRegistry<>(callback);
            integerCallbacks.put(id, callbackRegistry);
            ActionListener actionListener = new GifResourceTask(this, id);
            if (async) {
                TaskExecutor.getInstance().submitTask(actionListener);
            } else {
                actionListener.execute();
            }
        } else {
            callbackRegistry.addCallback(callback);
        }
    }

    private void loadFile(String str, Callback<GifImage> callback, boolean async) {
        // The path itself is the cache key.
        GifImage gif = MemoryCache.getInstance().getGif(str);
        if (gif != null) {
            callback.execute(gif);
            return;
        }
        CallbackRegistry<GifImage> callbackRegistry = stringCallbacks.get(str);
        if (callbackRegistry == null) {
            callbackRegistry = new CallbackRegistry<>(callback);
            stringCallbacks.put(str, callbackRegistry);
            ActionListener actionListener = new GifFileTask(this, str);
            if (async) {
                TaskExecutor.getInstance().submitTask(actionListener);
            } else {
                actionListener.execute();
            }
        } else {
            callbackRegistry.addCallback(callback);
        }
    }
}
