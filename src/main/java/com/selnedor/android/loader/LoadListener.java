/*
 * Callback interface of BaseLoader downloads; BaseLoader.addListener calls onProgress for
 * progress, onDownloaded where a task reports success and onFinished where it reports failure.
 */
package com.selnedor.android.loader;

import com.selnedor.android.http.core.HttpOperation;

/**
 * Callbacks of a BaseLoader download: progress, the downloaded data (before the task is closed),
 * and the end of the task, successful or not. tag is the caller's tag, referent the handler's.
 */
public interface LoadListener {
    /**
     * current and total are the byte counts the task reports.
     */
    public void onProgress(String key, long current, long total, Object tag, Object referent);

    public void onDownloaded(String key, HttpOperation operation, byte[] data, Object tag, Object referent);

    public void onFinished(String key, HttpOperation operation, byte[] data, Object tag, Object referent);
}
