/*
 * Singleton BaseLoader that downloads the mp3 archive of a lesson-type Tikuable and unpacks it
 * into the folder of the lesson's first song file. downloadLesson scans the unit questions for
 * types 15, 515, 516 or 517 whose first song file is missing. If there are none, it runs the
 * listener at once; otherwise it shows a dialog and calls startTask. startTask checks the type and
 * archive path, uses that path as the task key, and refuses a new key while other tasks are
 * listed. LessonListener reposts callbacks to the main thread for LessonDownloadListener and
 * installs the files itself on success.
 */
package com.draralia.module.common.download;

import android.content.Context;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.event.cache.ListenerList;
import com.lorvavik.event.cache.SingleListenerList;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.loader.BaseLoader;
import com.selnedor.android.loader.TaskListener;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.FileUtils;
import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.impl.DefaultHttpOperation;
import com.selnedor.android.common.MainThread;

import java.io.File;
import java.util.List;

public class LessonAudioDownloader extends BaseLoader<Tikuable> {

    static final LessonAudioDownloader INSTANCE = new LessonAudioDownloader();

    public static LessonAudioDownloader getInstance() {
        return INSTANCE;
    }

    @Override
    protected ListenerList<TaskListener> createListenerList() {
        return new SingleListenerList<TaskListener>();
    }

    @Override
    protected HttpOperation createTask(HttpListener listener, Tikuable tiaskable) {
        // toFullUrl turns the archive path from toDParam into the request URL. The Tikuable
        // becomes the handler tag, which LessonListener.onSuccess later casts from data1.
        String url = UserDataManager.getInstance().toFullUrl(tiaskable.toDParam().getMp3ZipPath());
        String path = LogFileWriter.getInstance().getTempPath();

        log("<createTask> - " + url);
        DefaultHttpOperation task = new DefaultHttpOperation(url, path, listener);
        task.getHandler().setTag(tiaskable);
        return task;
    }

    /**
     * Forwards each callback to delegate on the main thread through LessonProgressTask,
     * LessonSuccessTask or LessonFailureTask. onSuccess also unpacks the archive on the calling
     * thread.
     */
    class LessonListener implements TaskListener {
        TaskListener delegate;

        public LessonListener(TaskListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onProgress(String key, long receivedSize, long totalSize,
                               Object data1, Object data2) {
            if (delegate != null) {
                MainThread.post2(new LessonProgressTask(this, key, receivedSize,
                        totalSize, data1, data2));
            }
        }

        @Override
        public void onSuccess(String key, HttpOperation task, byte[] bytes,
                              Object data1, Object data2) {
            if (delegate != null) {
                MainThread.post2(new LessonSuccessTask(this, key, task, bytes,
                        data1, data2));
            }

            if (task.isSuccess() == true) {
                List<KeyValueBean> list = ((Tikuable) data1).songList();
                // With no songs there is no target folder, so nothing is unpacked or copied.
                if (CommonUtil.isEmptyObject(list) == false) {
                    String dest = LogFileWriter.getInstance().getTempPath();
                    String path = CommonUtil.stripPrefix(list
                            .get(0).getKey(), "file://");
                    String dir = new File(path).getParent();
                    FileUtils.unzip(
                      task.getRequest().getFilePath(), dest);
                    // The whole unpacked tree is copied, not just an mp3 subfolder. The temp
                    // folder and the downloaded archive are deleted afterwards.
                    FileUtils.copyDirectory(dest, dir);
                    FileUtils.deleteDirectory(
                            new File(dest));
                    FileUtils.deleteFile(
                            task.getRequest().getFilePath());
                }
            }
        }

        @Override
        public void onFailure(String key, HttpOperation task, byte[] bytes,
                              Object data1, Object data2) {
            if (delegate != null) {
                MainThread.post2(new LessonFailureTask(this, key, task, bytes,
                        data1, data2));
            }
        }
    }

    /**
     * Returns null when the request is refused: a wrong type, missing parameters or archive path,
     * or a different archive already listed. For type 515 with tasks {p1} and path p2, it shows
     * the busy message. With tasks {p2} and path p2, it calls runTask.
     */
    public HttpOperation startTask(Tikuable tiaskable, TaskListener l) {
        HttpOperation op = null;
        // Only types 15, 515, 516 and 517 are accepted. Any other type is shown in an error
        // message together with its number.
        if (tiaskable.getType() != 15 &&
                tiaskable.getType() != 515 &&
                tiaskable.getType() != 516 &&
                tiaskable.getType() != 517) {
            ErrorDisplayUtils.showMessage("课件类型错误：" + tiaskable.getType());
        } else if (tiaskable.toDParam() == null || CommonUtil.isEmptyObject(tiaskable.toDParam().getMp3ZipPath())) {
            ErrorDisplayUtils.showMessage("课件参数错误");

        } else {
            // The archive path is the task key, so a request for a path that is already listed
            // passes the busy check below.
            String key = tiaskable.toDParam().getMp3ZipPath();
            addUpdateListener(key, new LessonListener(l));
            int count = getTasks().size();
            if (count > 0 && containsTask(key) == false) {
                ErrorDisplayUtils.showMessage("有课件正在下载中");

            } else {
                op = runTask(key, tiaskable);
            }
        }
        return op;
    }

    /**
     * 有题目缺少课件音频时先下载，完成后执行回调
     */
    public void downloadLesson(Context activity, final Tikuable lesson, final ActionListener listener) {
        // A null lesson counts as nothing to download: the listener runs at once and no dialog is
        // shown.
        if (lesson == null) {
            listener.execute();
            return;
        }
        boolean hasSong = false;
        // A download is needed if any accepted-type question from allUnitQuestions(true) has a
        // first song whose file does not exist.
        for (Tikuable o : lesson.allUnitQuestions(true)) {
            if (o.getType() == 15 || o.getType() == 515 || o.getType() == 516
                    || o.getType() == 517) {
                List<KeyValueBean> list = o.songList();
                if (CommonUtil.isEmptyObject(list) == false
                        && FileUtils.exists(
                        CommonUtil.stripPrefix(list.get(0)
                                .getKey(), "file://")) == false) {
                    hasSong = true;
                }
            }
        }
        // When every checked song file exists, the listener runs immediately with no dialog.
        if (!hasSong) {
            listener.execute();
            return;
        }

        final DownloadProgressDialog dialog = new DownloadProgressDialog(activity);
        dialog.show();
        dialog.setNegativeListener(new LessonClickListener(this));
        // startTask receives the lesson itself, not the question that lacked audio, so the
        // lesson's own type and archive path decide the request.
        HttpOperation op = startTask(lesson, new LessonDownloadListener(this, dialog, listener));
        // On refusal the dialog closes, and the listener is not run.
        if (op == null) {
            dialog.dismiss();
        }
    }
}
