/*
 * Downloads a Chinese unit's audio archive, unpacks its mp3 files into the image directory and
 * records the unit as downloaded. download builds the URL from the user's base URL plus the unit's
 * audio filename, registers a ChineseUnitListener wrapper under that URL and starts a BaseLoader
 * task, for which createTask builds the HTTP operation. The wrapper forwards each callback to the
 * caller's listener by posting a runnable through MainThread.post2, and does the unzip and storage
 * work itself. downloadWithDialog connects all this to a progress dialog and a Callback.
 */
package com.draralia.module.common.download;

import android.content.Context;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.impl.DefaultHttpOperation;
import com.selnedor.android.loader.BaseLoader;
import com.selnedor.android.loader.LoadListener;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.event.cache.ListenerList;
import com.lorvavik.event.cache.SingleListenerList;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.io.File;

public class ChineseUnitLoader extends BaseLoader {
    /**
     * One shared loader; downloadWithDialog also goes through getInstance(), so every request is
     * checked against the same running tasks.
     */
    static final ChineseUnitLoader INSTANCE = new ChineseUnitLoader();

    public static ChineseUnitLoader getInstance() {
        return INSTANCE;
    }

    @Override
    // com.selnedor.android.loader.BaseLoader
    protected ListenerList<LoadListener> createListenerList() {
        return new SingleListenerList<>();
    }

    @Override
    // com.selnedor.android.loader.BaseLoader
    protected HttpOperation createTask(HttpListener httpListener, Object tag) {
        // The tag must be the Table_chinese_unit passed to startTask. The URL is built exactly as
        // download builds it: base B plus filename F gives B+F, so both refer to the same task.
        String url = UserDataManager.getInstance().getBaseUrl() + ((Table_chinese_unit) tag).getAudio_filename();
        String tempDir = LogFileWriter.getInstance().getTempDir();
        log("<createTask> - " + url);
        // The file is fetched into the shared temp dir, which is the dir onDownloaded later unzips
        // into and deletes.
        DefaultHttpOperation defaultHttpOperation = new DefaultHttpOperation(url, tempDir, httpListener);
        // The unit is stored as the handler's tag; onDownloaded casts its tag argument back to
        // Table_chinese_unit.
        defaultHttpOperation.getHandler().setTag(tag);
        return defaultHttpOperation;
    }

    /**
     * Returns the started operation, or null when a different download is already running, in
     * which case the busy message is shown instead.
     */
    public HttpOperation download(Table_chinese_unit table_chinese_unit, LoadListener listener) {
        String url = UserDataManager.getInstance().getBaseUrl() + table_chinese_unit.getAudio_filename();
        addListener(url, new ChineseUnitListener(listener));
        // Starts only when nothing is running or this same URL is already running. For example,
        // with unit A in progress, a second request for A reaches startTask, while a request for
        // unit B falls through to the message and null.
        if (getRunningTasks().size() <= 0 || isRunning(url)) {
            return startTask(url, table_chinese_unit);
        }
        // Shows the message that a lesson is already downloading; the null return makes
        // downloadWithDialog dismiss its dialog.
        ErrorDisplayUtils.show("有课文正在下载中");
        return null;
    }

    /**
     * Wraps the caller's listener. Delegate calls go through posted runnables that read delegate
     * when they run, while installing a successful download happens directly in onDownloaded.
     */
    class ChineseUnitListener implements LoadListener {
        /**
         * May be null; each callback checks it before posting anything.
         */
        LoadListener delegate;

        public ChineseUnitListener(LoadListener listener) {
            this.delegate = listener;
        }

        @Override
        // com.selnedor.android.loader.LoadListener
        public void onProgress(String url, long current, long total, Object tag, Object tag2) {
            if (this.delegate != null) {
                MainThread.post2(new ProgressNotifyTask(this, url, current, total, tag, tag2));
            }
        }

        @Override
        // com.selnedor.android.loader.LoadListener
        public void onDownloaded(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
            if (this.delegate != null) {
                // The delegate notification is posted before the unzip work below, and that work
                // runs here in the callback itself, not in the posted runnable.
                MainThread.post2(new StartNotifyTask(this, url, httpOperation, data, tag, tag2));
            }
            if (httpOperation.isSuccess()) {
                Table_chinese_unit table_chinese_unit = (Table_chinese_unit) tag;
                String tempDir = LogFileWriter.getInstance().getTempDir();
                // The archive is unpacked into the temp dir, and only its mp3 subfolder is copied
                // out to the default image dir.
                ActivityUtils.fileHelper.unzip(httpOperation.getRequest().getFilePath(), tempDir);
                ActivityUtils.fileHelper.copyDirectory(tempDir + "/mp3", ImageHelper.getInstance().getDefaultImageDir());
                // The unit is saved as downloaded only after its files have been copied.
                StorageManager.getInstance().getChineseUnitDownloadStorage().saveDownload(table_chinese_unit);
                // Cleanup comes last: first the unpacked temp dir, then the downloaded archive at
                // the request's file path.
                ActivityUtils.fileHelper.delete(new File(tempDir));
                ActivityUtils.fileHelper.deleteFile(httpOperation.getRequest().getFilePath());
            }
        }

        @Override
        // com.selnedor.android.loader.LoadListener
        public void onFinished(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
            if (this.delegate != null) {
                MainThread.post2(new FinishNotifyTask(this, url, httpOperation, data, tag, tag2));
            }
        }
    }

    /**
     * Shows the dialog before starting, so progress callbacks always have a visible dialog. If
     * download returns null because another task is running, the dialog is dismissed at once and
     * the callback is never called.
     */
    public void downloadWithDialog(Table_chinese_unit table_chinese_unit, Context context, Callback callback) {
        DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog(context);
            downloadProgressDialog.show();
            downloadProgressDialog.setNegativeListener(new ChineseUnitClickListener(this));
            if (getInstance().download(table_chinese_unit, new ChineseUnitProgressListener(this, downloadProgressDialog, callback)) == null) {
                downloadProgressDialog.dismiss();
        }
    }
}
