/*
 * Downloads an app installation package described by a CheckUpdate and hands it to the installer.
 * downloadUpdate keys the task by the update's path, registers an UpdateListener wrapper and
 * starts a BaseLoader task built by createTask. The wrapper only forwards callbacks, posting a
 * runnable through MainThread.post2 for each one. downloadUpdateWithDialog shows a progress dialog
 * that cannot be cancelled, and UpdateProgressListener performs the install when the download
 * finishes.
 */
package com.draralia.module.common.download;

import android.content.Context;
import android.view.View;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.impl.DefaultHttpOperation;
import com.selnedor.android.loader.BaseLoader;
import com.selnedor.android.loader.LoadListener;
import com.selnedor.android.cache.LogFileWriter;
import com.lorvavik.event.cache.ListenerList;
import com.lorvavik.event.cache.SingleListenerList;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.datamodel.response.body.CheckUpdate;

public class UpdateLoader extends BaseLoader {
          /**
           * One shared loader; downloadUpdateWithDialog goes through getInstance(), so all update
           * requests share its running tasks.
           */
          static final UpdateLoader INSTANCE = new UpdateLoader();

          public static UpdateLoader getInstance() {
                    return INSTANCE;
          }

          @Override
        // com.selnedor.android.loader.BaseLoader
          protected ListenerList<LoadListener> createListenerList() {
                    return new SingleListenerList<>();
          }

          @Override // com.selnedor.android.loader.BaseLoader
          protected HttpOperation createTask(HttpListener httpListener, Object tag) {
                    // The tag must be the CheckUpdate passed to startTask; its path serves both as
                    // the download URL and as the task key used by downloadUpdate.
                    String path = ((CheckUpdate) tag).getPath();
                    String tempDir = LogFileWriter.getInstance().getTempDir();
                    log("<createTask> - " + path);
                    DefaultHttpOperation defaultHttpOperation = new DefaultHttpOperation(path, tempDir, httpListener);
                    // The CheckUpdate is kept as the handler's tag.
                    defaultHttpOperation.getHandler().setTag(tag);
                    return defaultHttpOperation;
          }

          /**
           * Returns the started operation, or null when a different download is running.
           */
          public HttpOperation downloadUpdate(CheckUpdate checkUpdate, LoadListener listener) {
                    String path = checkUpdate.getPath();
                    addListener(path, new UpdateListener(listener));
                    // Starts only if nothing is running or this same path is already running.
                    if (getRunningTasks().size() <= 0 || isRunning(path)) {
                              return startTask(path, checkUpdate);
                    }
                    // Unlike the other loaders, this returns null without showing any message.
                    return null;
          }

          /**
           * Forwards callbacks to the caller's listener through posted runnables; unlike the unit
           * and book wrappers, it does no file work of its own.
           */
          class UpdateListener implements LoadListener {
                    LoadListener delegate;

                    public UpdateListener(LoadListener listener) {
                              this.delegate = listener;
                    }

                    @Override
                    // com.selnedor.android.loader.LoadListener
                    public void onProgress(String url, long current, long total, Object tag, Object tag2) {
                              if (this.delegate != null) {
                                        MainThread.post2(new ProgressTask(this, url, current, total, tag, tag2));
                              }
                    }

                    @Override
                    // com.selnedor.android.loader.LoadListener
                    public void onDownloaded(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                              if (this.delegate != null) {
                                        // A SuccessTask is posted for every onDownloaded call,
                                        // whatever isSuccess returns.
                                        MainThread.post2(new SuccessTask(this, url, httpOperation, data, tag, tag2));
                              }
                    }

                    @Override
                    // com.selnedor.android.loader.LoadListener
                    public void onFinished(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                              if (this.delegate != null) {
                                        // A FailureTask is posted for every onFinished call,
                                        // whatever isSuccess returns.
                                        MainThread.post2(new FailureTask(this, url, httpOperation, data, tag, tag2));
                              }
                    }
          }

          /**
           * Builds the dialog with no way to dismiss it, then starts the download with an
           * UpdateProgressListener. If downloadUpdate returns null, the dialog is dismissed right
           * away and the callback is never called.
           */
          public void downloadUpdateWithDialog(CheckUpdate checkUpdate, Context context, Callback callback) {
                    DownloadProgressDialog downloadProgressDialog = (new DownloadProgressDialog(context));
                    // The negative button is hidden before the dialog is shown.
                    downloadProgressDialog.getNegativeButton().setVisibility(View.GONE);
                    // swallow key presses so the update dialog cannot be closed with back
                    downloadProgressDialog.getDialog().setOnKeyListener(new UpdateKeyListener(this));
                    downloadProgressDialog.show();
                    downloadProgressDialog.setNegativeListener(new UpdateClickListener(this));
                              if (getInstance().downloadUpdate(checkUpdate, new UpdateProgressListener(this, downloadProgressDialog, context, callback)) == null) {
                              downloadProgressDialog.dismiss();
                    }
          }
}
