/*
 * Downloads a dictionary book archive and loads its contents: the mp3 files go to the image
 * directory, and the words are read from a bundled words.db into the English word storage.
 * download uses the book's own URL as the task key, registers a DictBookListener wrapper and
 * starts a BaseLoader task, for which createTask builds the HTTP operation. The wrapper posts each
 * callback to the caller's listener through MainThread.post2 runnables and does the import itself
 * on success. downloadWithDialog connects this to a progress dialog and a Callback.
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
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.WordDatabase;

import java.io.File;
import java.util.List;

public class DictBookLoader extends BaseLoader {
          /**
           * One shared loader, so every book request is checked against the same set of running
           * tasks.
           */
          static final DictBookLoader INSTANCE = new DictBookLoader();

          public static DictBookLoader getInstance() {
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
                    // The tag must be the Table_dict_books passed to startTask. The book's URL is
                    // used as it is, with no base URL prefix, which is the same value download
                    // uses as its key.
                    String path = ((Table_dict_books) tag).getUrl();
                    String tempDir = LogFileWriter.getInstance().getTempDir();
                    log("<createTask> - " + path);
                    DefaultHttpOperation defaultHttpOperation = new DefaultHttpOperation(path, tempDir, httpListener);
                    // The book is stored as the handler's tag; onDownloaded casts its tag argument
                    // back to Table_dict_books.
                    defaultHttpOperation.getHandler().setTag(tag);
                    return defaultHttpOperation;
          }

          /**
           * Returns the started operation, or null when a different download is already running.
           */
          public HttpOperation download(Table_dict_books table_dict_books, LoadListener listener) {
                    String url = table_dict_books.getUrl();
                    addListener(url, new DictBookListener(listener));
                    // Starts only if nothing is running or this same URL is already running; a
                    // request for another book while one is downloading gets the message and null.
                    if (getRunningTasks().size() <= 0 || isRunning(url)) {
                              return startTask(url, table_dict_books);
                    }
                    // Shows the message that courseware is already downloading; the null return
                    // makes downloadWithDialog dismiss its dialog.
                    ErrorDisplayUtils.show("有课件正在下载中");
                    return null;
          }

          /**
           * Wraps the caller's listener. Delegate calls are posted as runnables, and the import on
           * success runs directly inside onDownloaded.
           */
          class DictBookListener implements LoadListener {
                    /**
                     * May be null; each callback checks it before posting.
                     */
                    LoadListener delegate;

                    public DictBookListener(LoadListener listener) {
                              this.delegate = listener;
                    }

                    @Override
                    // com.selnedor.android.loader.LoadListener
                    public void onProgress(String url, long current, long total, Object tag, Object tag2) {
                              if (this.delegate != null) {
                                        MainThread.post2(new DictBookProgressTask(this, url, current, total, tag, tag2));
                              }
                    }

                    @Override
                    // com.selnedor.android.loader.LoadListener
                    public void onDownloaded(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                              if (this.delegate != null) {
                                        // The delegate notification is posted before the import
                                        // below, which runs in this callback itself.
                                        MainThread.post2(new DictBookStartTask(this, url, httpOperation, data, tag, tag2));
                              }
                              if (httpOperation.isSuccess()) {
                                        Table_dict_books table_dict_books = (Table_dict_books) tag;
                                        String tempDir = LogFileWriter.getInstance().getTempDir();
                                        // The archive is unpacked into the temp dir; the mp3
                                        // subfolder is copied out to the default image dir.
                                        ActivityUtils.fileHelper.unzip(httpOperation.getRequest().getFilePath(), tempDir);
                                        ActivityUtils.fileHelper.copyDirectory(tempDir + "/mp3", ImageHelper.getInstance().getDefaultImageDir());
                                        // words.db from the unpacked archive is opened and all of
                                        // its rows are read into memory before the temp dir is
                                        // deleted below.
                                        List<Table_dict_book_unit_words> words = new WordDatabase(tempDir + "/words.db").getWordDao().listAll();
                                        // Words already stored for this book are removed before
                                        // the new ones are saved, so downloading a book again
                                        // replaces its words instead of adding duplicates.
                                        EnglishWordDb.getInstance().getBookStorage().deleteByBook(table_dict_books);
                                        EnglishWordDb.getInstance().getBookStorage().saveWords(words);
                                        // The book record is saved after its words have been
                                        // stored.
                                        EnglishWordDb.getInstance().getWordStorage().saveDictBooks(table_dict_books);
                                        // Cleanup comes last: the unpacked temp dir, then the
                                        // downloaded archive.
                                        ActivityUtils.fileHelper.delete(new File(tempDir));
                                        ActivityUtils.fileHelper.deleteFile(httpOperation.getRequest().getFilePath());
                              }
                    }

                    @Override
                    // com.selnedor.android.loader.LoadListener
                    public void onFinished(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                              if (this.delegate != null) {
                                        MainThread.post2(new DictBookFinishTask(this, url, httpOperation, data, tag, tag2));
                              }
                    }
          }

          /**
           * Shows the dialog, then starts the download with a DictBookProgressListener that
           * updates it. If download returns null, the dialog is dismissed immediately and the
           * callback is never called.
           */
          public void downloadWithDialog(Table_dict_books table_dict_books, Context context, Callback callback) {
                    DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog(context);
                    downloadProgressDialog.show();
                    downloadProgressDialog.setNegativeListener(new DictBookClickListener(this));
                    if (download(table_dict_books, new DictBookProgressListener(this, downloadProgressDialog, callback)) == null) {
                              downloadProgressDialog.dismiss();
                    }
          }
}
