/*
 * Handles the value passed to it by showing an error toast unless that value is Boolean true. In
 * every case it then opens ChineseTrainListenActivity for the unit of the listener's activity,
 * with request code 152, which the preview's onActivityResult forwards.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainListenActivity;

class ListenPreviewTrainCallback implements Callback {
    final ListenPreviewTrainClickListener trainListener;

    ListenPreviewTrainCallback(ListenPreviewTrainClickListener trainListener) {
        this.trainListener = trainListener;
    }

    @Override
    public void execute(Object o) {
        // A null value, a non-Boolean value or false all count as failure.
        if (o == null || !(o instanceof Boolean) || !((Boolean) o)) {
            ErrorDisplayUtils.showToast("更新词单资源失败，请检查网络设置");
        }

        // The launch sits outside the failure branch, so it also runs right after the error toast.
        ChineseTrainListenActivity.start(trainListener.activity.unit, trainListener.activity.asBaseActivity(), 152);
    }
}
