/*
 * Runs HTTP operations with at most one in flight per string key, and keeps a lazily created
 * listener list for each key. obtainTask creates an operation with this manager as its
 * HttpListener and wraps the handler tag in a TaskBean holding the key. It then stores the
 * operation and submits it. The HTTP callbacks unwrap that bean to find the key's listeners and
 * forward progress and response events to them. Completion removes the key from both maps, so a
 * later obtainTask with the same key starts a fresh operation.
 */
package com.selnedor.android.loader;

import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.RequestHandler;
import com.lorvavik.client.executor.NamedExecutor;
import com.lorvavik.event.cache.ListenerList;
import com.lorvavik.log.GlobalLog;
import com.lorvavik.util.Callback;

import java.util.HashMap;
import java.util.Map;

public abstract class TaskManager<T> implements HttpListener {
    /**
     * Executor that runs each operation created by obtainTask.
     */
    NamedExecutor logger = new NamedExecutor("TaskManager");
    /**
     * Holds an entry per key from obtainTask until the completion callback for that key.
     */
    Map<String, HttpOperation> tasks = new HashMap<String, HttpOperation>();
    /**
     * Holds listener lists per key; they are created on demand and removed at completion.
     */
    Map<String, ListenerList<TaskListener>> listeners = new HashMap<String, ListenerList<TaskListener>>();

    protected abstract HttpOperation createTask(HttpListener listener, T obj);

    protected abstract ListenerList<TaskListener> createListeners();

    /**
     * When the key is already present, obj is ignored and the running operation is returned. The
     * tag is wrapped before submit, so every callback sees a TaskBean.
     */
    protected HttpOperation obtainTask(String key, T obj) {
        HttpOperation task = tasks.get(key);
        if (task == null) {
            task = createTask(this, obj);
            task.getHandler().setTag(new TaskBean(task.getHandler().getTag(), key));
            tasks.put(key, task);
            logger.submit(task);
        }
        return task;
    }

    public boolean hasTask(String key) {
        return tasks.get(key) != null;
    }

    /**
     * Even a lookup for an unknown key creates and stores an empty list, which stays until that
     * key completes.
     */
    protected ListenerList<TaskListener> getListeners(String key) {
        ListenerList<TaskListener> ls = listeners.get(key);
        if (ls == null) {
            ls = createListeners();
            listeners.put(key, ls);
        }
        return ls;
    }

    protected void addListener(String key, TaskListener listener) {
        getListeners(key).add(listener);
    }

    protected void log(String context) {
        GlobalLog.debug("[TaskUploader]-" + context);
    }

    @Override
    public byte[] buildRequestBody(HttpOperation operation, RequestHandler handler) {
        // Every request gets a zero-length body.
        return new byte[0];
    }

    @Override
    public Object onResponseBody(HttpOperation operation, RequestHandler handler, byte[] data) {
        log("<onPost> - " + operation.isSuccess());
        // The cast only holds for handlers whose tag obtainTask wrapped; any other tag throws
        // ClassCastException.
        TaskBean task = (TaskBean) handler.getTag();
        // Uses get rather than remove, so the listeners stay registered for the later completion
        // callback.
        ListenerList<TaskListener> ls = listeners.get(task.key);
        if (ls != null) {
            ls.dispatch(new Callback<TaskListener>() {
                @Override
                public void execute(TaskListener item) {
                    log("fire post:" + item.hashCode());
                    item.onSuccess(task.key, operation, data, task.tag, handler.getReferent());
                }
            });
        }
        // Returns null as the processed response object.
        return null;
    }

    @Override
    public void onUploadProgress(HttpOperation operation, RequestHandler handler, long byteCount, long totalCount) {
    }

    @Override
    public void onDownloadProgress(HttpOperation operation, RequestHandler handler, long byteCount, long totalCount) {
        TaskBean task = (TaskBean) handler.getTag();
        ListenerList<TaskListener> ls = listeners.get(task.key);
        if (ls != null) {
            ls.dispatch(new Callback<TaskListener>() {
                @Override
                public void execute(TaskListener listener) {
                    listener.onProgress(task.key, byteCount, totalCount, task.tag, handler.getReferent());
                }
            });
        }
    }

    @Override
    public void onSuccess(HttpOperation operation, RequestHandler handler, byte[] data, Object obj) {
        TaskBean task = (TaskBean) handler.getTag();
        log("<onFinish> - " + operation.isSuccess());
        if (!operation.isSuccess()) {
            // Assumes getError is non-null whenever the operation did not succeed.
            log("<onFail> - " + operation.getError().getMessage());
        }
        // Removing the key before dispatching means a listener that calls hasTask sees false and
        // can obtain a new task under the same key.
        tasks.remove(task.key);
        ListenerList<TaskListener> ls = listeners.remove(task.key);
        if (ls != null) {
            ls.dispatch(new Callback<TaskListener>() {
                @Override
                public void execute(TaskListener listener) {
                    listener.onFailure(task.key, operation, data, task.tag, handler.getReferent());
                }
            });
        }
    }

    @Override
    public void onCancel(HttpOperation operation, RequestHandler handler) {
    }

    public Map<String, HttpOperation> getTasks() {
        // Returns the live map, so changes through it alter the manager's own state.
        return tasks;
    }

    /**
     * Carries the task key together with the handler's original tag, which callbacks pass back to
     * listeners.
     */
    private class TaskBean {
        String key;
        Object tag;
        public TaskBean(Object tag, String key) {
            this.tag = tag;
            this.key = key;
        }
    }
}
