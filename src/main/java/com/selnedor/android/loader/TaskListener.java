/*
 * Callbacks that TaskManager fires for a task key, passing the caller's original handler tag and
 * the handler's referent along with each event.
 */
package com.selnedor.android.loader;

import com.selnedor.android.http.core.HttpOperation;

public interface TaskListener {
    public void onProgress(String key, long byteCount, long totalCount, Object tag, Object referent);

    public void onSuccess(String key, HttpOperation operation, byte[] data, Object tag, Object referent);

    public void onFailure(String key, HttpOperation operation, byte[] data, Object tag, Object referent);
}
