/*
 * Handles the detail screen's download button. It records the click, marks the bean with
 * valueUpdateDatabase(true), and asks ChineseDownloader to import the custom list. A true result
 * returns OK to the detail screen's caller and closes it; false or null shows an import-failure
 * message and leaves the screen open.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.app.Activity;
import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.download.ChineseDownloader;

class DownloadClickListener implements View.OnClickListener {
    final ChineseCustomListenDetailActivity activity;

    DownloadClickListener(ChineseCustomListenDetailActivity chineseCustomListenDetailActivity) {
        this.activity = chineseCustomListenDetailActivity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("下载");
        // true here, whereas the play button passes false before the same import call.
        this.activity.bean.valueUpdateDatabase(true);
        ChineseDownloader.getInstance().importCustomListen(this.activity.asBaseActivity(), this.activity.bean, new Callback<Boolean>() {
            @Override
            public void execute(Boolean b) {
                if (b == null || !b) {
                    ErrorDisplayUtils.show("导入失败");
                    return;
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }
}
