/*
 * Handles the share click. When the bean has weixin share data, it records the click and asks
 * ReciteResultHandler's actions for a channel, which ShareChannelCallback then uses. Otherwise it
 * records a separate event with the bean's pk and shows a message that this list cannot be shared.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class ShareClickListener implements View.OnClickListener {

    final CustomListenRowAdapter outerRow;
    final ChineseCustomListenBean bean;

    ShareClickListener(CustomListenRowAdapter outerRow, ChineseCustomListenBean bean) {
        this.outerRow = outerRow;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Without this guard, ShareChannelCallback would dereference a null getWeixin() result.
        if (bean.getWeixin() != null) {
            TrackManager.getInstance().trackClick("分享");
            // the callback receives the share channel picked by the user
            ReciteResultHandler.getInstance().getActions().loadCount(outerRow.getContext(),
                    new ShareChannelCallback(this));
        } else {
            // Adding the pk to the tracked event identifies which list lacked share data.
            TrackManager.getInstance().trackClick("分享 weixin is null:" + bean.getPk());
            ErrorDisplayUtils.showMessage("该词单无法分享，请尝试其他！");
        }
    }
}
