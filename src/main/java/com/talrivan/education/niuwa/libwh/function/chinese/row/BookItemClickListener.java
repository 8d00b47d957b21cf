/*
 * Handles a tap on a book item in a ChineseNormalRow. It first records a load event for the book,
 * then either starts a download or opens the book, depending on the holder's state. On a mobile
 * connection, a download waits for confirmation in an AlertConfirmDialog. That dialog's positive
 * button runs DownloadConfirmListener, which calls connectBook with this row and book. On any
 * other connection, connectBook runs at once.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.network.NetworkStateManager;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.main.ChineseBookDetailActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class BookItemClickListener implements View.OnClickListener {
    final ChineseNormalRow rowAdapter;
    final Table_chinese_book book;
    /**
     * The state is read when the click happens, not when the listener is built, so the branch
     * follows whatever state the holder has at tap time.
     */
    final ChineseNormalRow.Holder holder;
    BookItemClickListener(ChineseNormalRow rowAdapter, Table_chinese_book book, ChineseNormalRow.Holder holder) {
        this.rowAdapter = rowAdapter;
        this.book = book;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrainHelper.KeyBuilder keyBuilder = null;
        TrackManager.getInstance().trackInfoLoad(keyBuilder.chineseBookKey(book));
        // states 1 and 2 download the book, state 3 opens it
        if(holder.state == 1 || holder.state == 2){
            // The prompt appears only when isMobileConnected returns true. When it returns false,
            // connectBook runs with no confirmation step.
            if (NetworkStateManager.getInstance().isMobileConnected()) {
                TrackManager.getInstance().trackClick("下载4g");
                AlertConfirmDialog alertDialog = new AlertConfirmDialog(rowAdapter.getContext());
                alertDialog.setTitle("提示");
                alertDialog.setMessage("您目前正在使用3G/4G网络，是否继续下载");
                alertDialog.setPositiveListener(new DownloadConfirmListener(this));
                alertDialog.show();
            } else {
                TrackManager.getInstance().trackClick("下载wifi");
                rowAdapter.connectBook(book);
            }
        }else if(holder.state == 3){
            TrackManager.getInstance().trackClick("开始学习");
            ChineseBookDetailActivity.start(book, rowAdapter.getContext(), 152);
        }
    }
}
