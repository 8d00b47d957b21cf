/*
 * Receives the server response to the upload started by saveUnit and takes over the progress
 * dialog shown there. On success it casts the response to the upload type and passes the body, the
 * same dialog and a NewSaveResultCallback to ChineseDownloader, so the dialog stays open through
 * the download. On failure it dismisses the dialog first and then reports the error, with a
 * separate prompt when the school is missing.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.download.ChineseDownloader;

class UploadResponseCallback implements ResponseListener {
    final NewChineseCustomListenFragment fragment;
    final DownloadProgressDialog loadingDialog;
    final ActionListener onComplete;

    UploadResponseCallback(NewChineseCustomListenFragment fragment, DownloadProgressDialog loadingDialog, ActionListener onComplete) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.onComplete = onComplete;
    }

    @Override
    public void handleResponse(ResponseData responsedata) {
        if (responsedata.isOperationSuccessful()) {
            EducationResponse.UploadChineseCustomListenResponseData responseData = (EducationResponse.UploadChineseCustomListenResponseData) responsedata;

            ChineseDownloader.getInstance().downloadWithDialog(responseData.getBody(), loadingDialog,new NewSaveResultCallback(this,responseData));
        } else {
            loadingDialog.dismiss();
            // For code 1999 the original error text is tracked and shown; every other code tracks
            // the processed error description instead.
            if(responsedata.getErrorCode()==1999) {
                TrackManager.getInstance().trackDeviceInfo("保存失败:"+responsedata.getOriginErrorDesc());
                com.selnedor.android.util.ErrorDisplayUtils.show(responsedata.getOriginErrorDesc());
            }else {
                TrackManager.getInstance().trackDeviceInfo("保存失败:"+responsedata.getErrorDesc());
                // Code 2003 gets a single-button dialog asking for the school, whose confirm goes
                // to SchoolMissingConfirmListener; any other code falls through to the generic
                // error display.
                if(responsedata.getErrorCode()==2003) {
                    TrackManager.getInstance().trackDeviceInfo("弹框输入学校");
                    AlertConfirmDialog dialog = new AlertConfirmDialog(fragment.getActivity());
                    dialog.setMessage("还未填写学校, 请在页面顶部输入您的学校，只需输入一次哦！");
                    dialog.getNegativeButton().setVisibility(View.GONE);
                    dialog.getPositiveButton().setText("确定");
                    dialog.setPositiveListener(new SchoolMissingConfirmListener(UploadResponseCallback.this));
                    dialog.show();
                }else
                com.selnedor.android.util.ErrorDisplayUtils.show(responsedata);
            }
        }
    }
}
