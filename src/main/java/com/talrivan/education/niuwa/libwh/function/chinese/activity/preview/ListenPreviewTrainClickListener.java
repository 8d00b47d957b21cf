/*
 * Starts listen training for the unit, but first asks ChineseResultChecker whether the unit's
 * listen result has all its audio. When audio is incomplete, it hands the result to
 * ChineseDownloader with a ListenPreviewTrainCallback built on this listener instead of opening
 * training directly.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainListenActivity;
import com.draralia.module.common.download.ChineseDownloader;
import com.draralia.module.common.handler.ChineseResultChecker;

class ListenPreviewTrainClickListener implements View.OnClickListener {
    final ChinesePreviewListenActivity activity;

    ListenPreviewTrainClickListener(ChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChineseResult chineseResult = activity.unit.listenChineseResult();
        if (!ChineseResultChecker.getInstance().hasAllAudio(chineseResult)) {
            // audio is missing, download it first
            ChineseDownloader.getInstance().downloadChinese(chineseResult, activity.asBaseActivity(), new ListenPreviewTrainCallback(this));
        } else {
            // Reached only when hasAllAudio is true; 152 matches the other train buttons.
            ChineseTrainListenActivity.start(activity.unit, activity.asBaseActivity(), 152);
        }
    }
}
