/*
 * Handles the share button of the dialog shown after a successful save. It first dismisses that
 * dialog. When the uploaded list's body carries weixin share data, it asks ReciteResultHandler's
 * actions to load a count and shares through ShareResultCallback. Without that data it records the
 * list's key and shows an error saying the list cannot be shared.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.ThreeButtonDialog;
import com.draralia.module.common.handler.ReciteResultHandler;

class ShareClickListener implements View.OnClickListener {
    final SaveResultCallback callback;
    final ThreeButtonDialog dialog;

    ShareClickListener(SaveResultCallback callback, ThreeButtonDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("去分享");
        dialog.dismiss();
        if (callback.response.getBody().getWeixin() != null) {
            ReciteResultHandler.getInstance().getActions().loadCount(callback
                    .handler.fragment.getContext(), new ShareResultCallback(this));
        } else {
            TrackManager.getInstance().trackClick("去分享 weixin is null:" + callback.response.getBody().getKey());
            ErrorDisplayUtils.showError("该词单无法分享，请尝试其他！");
        }
    }
}
