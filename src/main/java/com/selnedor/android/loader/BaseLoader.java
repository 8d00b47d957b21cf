/*
 * Adapts TaskManager to downloads keyed by string: the subclass supplies the listener list, and
 * tasks are HttpOperations. Callers register either raw TaskListeners or LoadListeners, which are
 * wrapped so TaskManager sees only TaskListeners. The remaining methods add no logic; they forward
 * to hasTask, getTasks and obtainTask under other names.
 */
package com.selnedor.android.loader;

import com.selnedor.android.http.core.HttpOperation;
import com.lorvavik.event.cache.ListenerList;

import java.util.Map;

/**
 * TaskManager for downloads: one task per key, its listeners told of progress, data and end.
 */
public abstract class BaseLoader<T> extends TaskManager<T> {

    /**
     * The list that holds the listeners of one key.
     */
    protected abstract ListenerList<?> createListenerList();

    @Override
    @SuppressWarnings("unchecked")
    protected ListenerList<TaskListener> createListeners() {
        // Unchecked cast: the list the subclass returns must only ever hold TaskListeners.
        return (ListenerList<TaskListener>) createListenerList();
    }

    protected void addUpdateListener(String key, TaskListener listener) {
        addListener(key, listener);
    }

    /**
     * Each call makes a new wrapper object, even for the same listener. onSuccess is passed on as
     * onDownloaded and onFailure as onFinished.
     */
    protected void addListener(String key, final LoadListener listener) {
        addListener(key, new TaskListener() {
            @Override
            public void onProgress(String k, long byteCount, long totalCount, Object tag, Object referent) {
                listener.onProgress(k, byteCount, totalCount, tag, referent);
            }

            @Override
            public void onSuccess(String k, HttpOperation operation, byte[] data, Object tag, Object referent) {
                listener.onDownloaded(k, operation, data, tag, referent);
            }

            @Override
            public void onFailure(String k, HttpOperation operation, byte[] data, Object tag, Object referent) {
                listener.onFinished(k, operation, data, tag, referent);
            }
        });
    }

    public Map<String, HttpOperation> getRunningTasks() {
        return getTasks();
    }

    public boolean isRunning(String key) {
        return hasTask(key);
    }

    /**
     * Same as isRunning.
     */
    public boolean containsTask(String key) {
        return hasTask(key);
    }

    /**
     * Starts the task of the key, or returns the one that runs.
     */
    protected HttpOperation startTask(String key, T obj) {
        return obtainTask(key, obj);
    }

    /**
     * Same as startTask.
     */
    protected HttpOperation runTask(String key, T obj) {
        return obtainTask(key, obj);
    }
}
