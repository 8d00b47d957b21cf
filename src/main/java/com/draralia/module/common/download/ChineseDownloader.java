/*
 * Singleton BaseLoader that downloads the audio archive of a ChineseResult and installs it. Both
 * downloadChinese (which opens a dialog) and importCustomListen (which first submits a
 * custom-listen bean) end in downloadWithDialog. That method skips the network when
 * ChineseResultChecker reports all audio present; otherwise it starts a keyed task through
 * startTask. Each task's listener is wrapped in ChineseListener, which reposts callbacks to the
 * main thread. On success, ChineseListener also unzips the archive, copies its mp3 folder into the
 * image directory, saves the result and deletes the temporary files. A new key is refused while
 * other tasks are listed.
 */
package com.draralia.module.common.download;

import android.content.Context;
import android.view.View;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.impl.DefaultHttpOperation;
import com.selnedor.android.loader.BaseLoader;
import com.selnedor.android.loader.TaskListener;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.FileUtils;
import com.selnedor.android.cache.LogFileWriter;
import com.lorvavik.event.cache.ListenerList;
import com.lorvavik.event.cache.SingleListenerList;
import com.lorvavik.util.Callback;
import com.lorvavik.util.TimeUtils;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.handler.ChineseResultChecker;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.io.File;

/**
 * 语文资源下载
 *
 */
public class ChineseDownloader extends BaseLoader<ChineseResult> {

    /**
     * One shared instance, so every caller works against the same BaseLoader tasks and registered
     * listeners.
     */
    static final ChineseDownloader INSTANCE = new ChineseDownloader();

    public static ChineseDownloader getInstance() {
        return INSTANCE;
    }

    @Override
    protected ListenerList<TaskListener> createListenerList() {
        return new SingleListenerList<TaskListener>();
    }

    @Override
    protected HttpOperation createTask(HttpListener listener, ChineseResult chineseResult) {
        // The result's path is appended to the base URL with no separator added, so one of the two
        // must supply the slash.
        String url = UserDataManager.getInstance().getBaseUrl() + chineseResult.getPath();
        // The archive is written under the log writer's temp path. The ChineseResult set as the
        // handler tag is what ChineseListener.onSuccess later casts from data1.
        String path = LogFileWriter.getInstance().getTempPath();

        log("<createTask> - " + url);
        DefaultHttpOperation task = new DefaultHttpOperation(url, path, listener);
        task.getHandler().setTag(chineseResult);
        return task;
    }


    /**
     * Wraps the UI listener and forwards each callback to delegate on the main thread through
     * MainThread.post2. A null delegate simply receives nothing. onSuccess also does the file and
     * database work itself, on whatever thread the loader calls it.
     */
    class ChineseListener implements TaskListener {
        TaskListener delegate;

        public ChineseListener(TaskListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onProgress(String key, long receivedSize, long totalSize,
                               Object data1, Object data2) {
            if (delegate != null) {
                MainThread.post2(new ChineseProgressTask(this, key, receivedSize,
                        totalSize, data1, data2));
            }
        }

        @Override
        public void onSuccess(String key, HttpOperation task, byte[] bytes,
                              Object data1, Object data2) {
            if (delegate != null) {
                // The UI update is posted before unpacking starts, so the dialog can switch to its
                // reading state while the work below runs.
                MainThread.post2(new ChineseSuccessTask(this, key, task, bytes,
                        data1, data2));
            }

            long start = TimeUtils.now();
            if (task.isSuccess() == true) {
                ChineseResult result = ((ChineseResult) data1);
                String dest = LogFileWriter.getInstance().getTempPath();
                // The archive is unpacked into the temp path, and only its mp3 subfolder is copied
                // into ImageHelper's default image directory.
                FileUtils.unzip(
                        task.getRequest().getFilePath(), dest);
                FileUtils.copyDirectory(dest + "/mp3", ImageHelper.getInstance().getDefaultImageDir());

                // The store is written only when updateDatabaseValue returns true. The temp folder
                // and the downloaded archive are deleted either way.
                boolean ret = result.updateDatabaseValue();
                if (ret == true) {
                    StorageManager.getInstance().getChineseResultStore().saveCustomListen(result);
                }
                FileUtils.deleteDirectory(new File(dest));
                FileUtils.deleteFile(task.getRequest().getFilePath());
            }
            // Logs how long the success handling took, measured from start.
            TimeUtils.logElapsed("download onPostExecute", start);
        }

        @Override
        public void onFailure(String key, HttpOperation task, byte[] bytes,
                              Object data1, Object data2) {
            if (delegate != null) {
                MainThread.post2(new FinishedTask(this, key, task, bytes,
                        data1, data2));
            }
        }
    }

    /**
     * Registers the wrapped listener under the result's key first. It then runs the task unless
     * other tasks exist and none has this key. With tasks {k1} and key k2, it shows a busy message
     * and returns null. With tasks {k2} and key k2, or no tasks at all, it calls runTask.
     */
    private HttpOperation startTask(ChineseResult result, TaskListener l) {
        HttpOperation op = null;
        String key = result.getKey();
        addUpdateListener(key, new ChineseListener(l));
        int count = getTasks().size();
        if (count > 0 && containsTask(key) == false) {
            ErrorDisplayUtils.showMessage("正在保存中");

        } else {
            op = runTask(key, result);
        }
        return op;
    }


    /**
     * Opens a new dialog with ChineseClickListener on its negative button, then hands over to
     * downloadWithDialog.
     */
    public void downloadChinese(ChineseResult result, Context context, final Callback callback) {
        final DownloadProgressDialog dialog = new DownloadProgressDialog(context);
        dialog.show();
        dialog.setNegativeListener(new ChineseClickListener(this));

        downloadWithDialog(result, dialog, callback);
    }

    /**
     * Shared by downloadChinese and ChineseCustomListenCallback. When all audio is already
     * present, the result is saved and the callback gets true immediately. Otherwise
     * ChineseDownloadListener reports the outcome later.
     */
    public void downloadWithDialog(final ChineseResult result, final DownloadProgressDialog dialog, final Callback callback) {
        if (ChineseResultChecker.getInstance().hasAllAudio(result)) {
            boolean ret = result.updateDatabaseValue();
            if (ret == true) {
                StorageManager.getInstance().getChineseResultStore().saveCustomListen(result);
            }
            if (dialog.isDismissed() == false) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.execute(true);
            }
        } else {
            // The bar is set back to determinate because importCustomListen opens the dialog in
            // indeterminate mode.
            dialog.getProgressBar().setIndeterminate(false);
            HttpOperation op = startTask(result, new ChineseDownloadListener(this, dialog, callback));
            // A null operation means startTask refused the download, so the dialog closes here.
            // The callback is not called on this path.
            if (op == null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Shows an indeterminate dialog with no negative button, then submits the bean.
     * ChineseCustomListenCallback continues with the same dialog and callback.
     */
    public void importCustomListen(Context context, final ChineseCustomListenBean bean, final Callback<Boolean> callback) {
        final DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
        progressDialog.show();
        progressDialog.getNegativeButton().setVisibility(View.GONE);
        progressDialog.getProgressBar().setIndeterminate(true);
        progressDialog.setTitle("正在导入数据");

        EducationClient.getInstance().submitCustomListen(bean, new ChineseCustomListenCallback(this, progressDialog, callback, bean));
    }
}
