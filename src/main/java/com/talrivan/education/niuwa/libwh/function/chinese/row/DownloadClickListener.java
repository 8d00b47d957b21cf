/*
 * Handles a tap on a book card's top area and reads the owning row's buttonState at the moment of
 * the tap. States 1 and 2 start a download: straight away when not on a mobile connection, or
 * after a confirm dialog when on one. State 3 opens the book detail screen, and any other value
 * does nothing.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.network.NetworkStateManager;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.main.ChineseBookDetailActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class DownloadClickListener implements View.OnClickListener {
    final ChineseLearnAxisItemRow owner;
    final Table_chinese_book book;
    /**
     * The card's whole item view, handed to startDownload so the card can be rebound once the
     * download succeeds.
     */
    final View view;

    DownloadClickListener(ChineseLearnAxisItemRow row, Table_chinese_book book, View view) {
        this.owner = row;
        this.book = book;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        /**
         * 1：未下载 2：更新课程 3:开始学习
         */
        if (this.owner.buttonState == 1 || this.owner.buttonState == 2) {

            // On a mobile connection nothing downloads until the user confirms; the confirm
            // listener receives this object so it can reach book, view and owner.
            if (NetworkStateManager.getInstance().isMobileConnected()) {
                TrackManager.getInstance().trackClick("历史面板>下载4g");
                //mobile
                final AlertConfirmDialog confirmDialog = new AlertConfirmDialog(this.owner.getContext());
                confirmDialog.setTitle("提示");
                confirmDialog.setMessage("您目前正在使用3G/4G网络，是否继续下载");

                confirmDialog.setPositiveListener(new AxisDownloadConfirmListener(this));
                confirmDialog.show();
            } else {
                TrackManager.getInstance().trackClick("历史面板>下载");
                // On any other connection the download starts at once with no prompt.
                this.owner.startDownload(this.book, this.view);
            }
        } else if (this.owner.buttonState == 3) {
            //开始学习
            TrackManager.getInstance().trackClick("历史面板>开始学习");
            ChineseBookDetailActivity.start(this.book, this.owner.getContext(), 152);
        }

    }
}
