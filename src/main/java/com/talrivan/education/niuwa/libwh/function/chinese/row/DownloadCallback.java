/*
 * Reports a book download to the user. Progress arriving through onUploadProgress updates a
 * DownloadProgressDialog. The final response closes the dialog, tracks the outcome and, on
 * success, refreshes the row's inner adapter.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.DownloadProgressDialog;

class DownloadCallback implements ProgressListener{
    final ChineseNormalRow adapter;
    final DownloadProgressDialog dialog;
    DownloadCallback(ChineseNormalRow adapter, DownloadProgressDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onDownloadProgress(long done, long total) {

    }

    @Override
    public void onUploadProgress(long done, long total) {
        // The percentage is done*100/total as an int; for example, 3 of 4 units gives 75. Once
        // done equals total, the bar turns indeterminate, the negative button is hidden and the
        // title changes to a reading message.
        if(done !=total) {
            int progress = (int) (done * 100 / total);
            dialog.setTitle("正在下载课件:"+progress+"%");
            dialog.getProgressBar().setProgress(progress);
        }else{
            dialog.getProgressBar().setIndeterminate(true);
            dialog.getNegativeButton().setVisibility(View.GONE);
            dialog.setTitle("读取课件中...");
        }
    }

    @Override
    public void handleResponse(ResponseData datas) {
        // The dialog is closed whatever the outcome, and the isDismissed check avoids dismissing
        // it a second time.
        if(!dialog.isDismissed()){
            dialog.dismiss();
        }
        if (datas.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("下载成功");
            ErrorDisplayUtils.showMessage("下载已完成!");
            // When the inner adapter is null, only the message is shown and no refresh happens.
            if(adapter.adapter != null){
                adapter.adapter.notifyDataSetChanged();
            }
        }else{
            TrackManager.getInstance().trackDeviceInfo("下载失败" + datas.getOriginErrorDesc());
            ErrorDisplayUtils.showError(datas);
        }
    }
}
