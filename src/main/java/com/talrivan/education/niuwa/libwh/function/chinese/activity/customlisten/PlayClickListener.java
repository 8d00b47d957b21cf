/*
 * Handles the detail screen's play-all button. It records the click, marks the bean with
 * valueUpdateDatabase(false), and imports the list through ChineseDownloader. On a true result it
 * opens ChineseTrainListenActivity with the same bean and request code 0 while the detail screen
 * stays open; null or false shows the import-failure message.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainListenActivity;
import com.draralia.module.common.download.ChineseDownloader;

class PlayClickListener implements View.OnClickListener {
    final ChineseCustomListenDetailActivity activity;

    PlayClickListener(ChineseCustomListenDetailActivity chineseCustomListenDetailActivity) {
        this.activity = chineseCustomListenDetailActivity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("播放");
        this.activity.bean.valueUpdateDatabase(false);
        ChineseDownloader.getInstance().importCustomListen(this.activity.asBaseActivity(), this.activity.bean, new Callback<Boolean>() {
            @Override
            public void execute(Boolean b) {
                if (b == null || !b) {
                    ErrorDisplayUtils.show("导入失败");
                } else {
                    ChineseTrainListenActivity.start(activity.bean, activity.asBaseActivity(), 0);
                }
            }
        });
    }
}
