/*
 * Handles the share item of the listen preview menu. It records the click, closes the menu and
 * asks the unit for its custom listen result. With none, it explains in a three-button dialog
 * whose buttons lead to editing or downloading a list. With a result that has a weixin value, it
 * loads a count through ReciteResultHandler and hands the result to ListenWeixinShareCallback.
 * Otherwise it tracks the result's key and shows an error.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.ThreeButtonDialog;
import com.draralia.module.common.handler.ReciteResultHandler;

class ListenPreviewShareClickListener implements View.OnClickListener {
    final ListenPreviewMenuClickListener parent;
    final MainPopMenu popupMenu;

    ListenPreviewShareClickListener(ListenPreviewMenuClickListener parent, MainPopMenu popupMenu) {
        this.parent = parent;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("微信分享听默");
        popupMenu.dismiss();
        ChineseResult result = parent.activity.unit.customListen();
        // A null result is the default-list case; the message says only an edited or downloaded
        // list can be shared, so the dialog offers both routes.
        if (result == null) {
            TrackManager.getInstance().trackDeviceInfo("您当前使用的是默认词单。只有编辑或者下载的词单才能分享哦!");
            ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog(parent.activity.asBaseActivity());
            threeButtonDialog.setMessage("您当前使用的是默认词单。\n只有编辑或者下载的词单才能分享哦!");
            threeButtonDialog.show();
            // The button texts and listeners are set after show(); the positive button leads to
            // editing and the third to downloading.
            threeButtonDialog.getPositiveButton().setText("去编辑");
            threeButtonDialog.getThirdButton().setText("前往下载");
            threeButtonDialog.getPositiveButton().setOnClickListener(new ListenPreviewEditClickListener(this));
            threeButtonDialog.getThirdButton().setOnClickListener(new ListenPreviewDownloadClickListener(this));
        } else {
            if (result.getWeixin() != null) {
                TrackManager.getInstance().trackClick("分享");
                // ListenWeixinShareCallback receives this listener and the result, so any sharing
                // happens there, not in this method.
                ReciteResultHandler.getInstance().getActions().loadCount(parent.activity.asBaseActivity(), new ListenWeixinShareCallback(this, result));
            } else {
                // The result's key goes into the tracked event, so a list without a weixin value
                // can be identified.
                TrackManager.getInstance().trackClick("分享 weixin is null:" + result.getKey());
                ErrorDisplayUtils.show("该词单无法分享，请重新编辑或者尝试其他！");
            }
        }
    }
}
