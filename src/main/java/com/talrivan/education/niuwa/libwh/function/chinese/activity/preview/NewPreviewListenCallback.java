/*
 * Download callback that the preview screen gives to ChineseDownloader. It reads activity.unit
 * when it runs, which is the unit openDictation assigned just before the download started.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.lorvavik.util.Callback;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainListenActivity;

/**
 * Runs when the audio download finishes. Anything but Boolean.TRUE only shows a toast; the
 * dictation still opens with the audio already on the device.
 */
class NewPreviewListenCallback implements Callback {
    final NewChinesePreviewListenActivity activity;

    NewPreviewListenCallback(NewChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Object o) {
        // The null and instanceof tests come before the unboxing, so a non-Boolean result shows
        // the toast instead of throwing.
        if (o == null || !(o instanceof Boolean) || !((Boolean) o)) {
            ErrorDisplayUtils.showToast("更新词单资源失败，请检查网络设置");
        }
        ChineseTrainListenActivity.start(activity.unit, activity.asBaseActivity(), 152);
    }
}
