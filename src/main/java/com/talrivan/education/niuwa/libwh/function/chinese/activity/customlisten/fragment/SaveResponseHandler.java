/*
 * Receives the upload result of an edited word list. On success it passes the response body, the
 * same progress dialog and a SaveResultCallback to ChineseDownloader, so the save goes on with a
 * download. On failure it dismisses the dialog and records the error description. Error code 1999
 * shows the original description. Code 2003 instead shows a one-button dialog asking for the
 * school. Any other code shows the standard error.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.download.ChineseDownloader;

class SaveResponseHandler implements ResponseListener {
    final ChineseCustomListenEditFragment fragment;
    final DownloadProgressDialog progressDialog;

    SaveResponseHandler(ChineseCustomListenEditFragment fragment, DownloadProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            // The cast depends on the upload returning this subtype. The response is kept so that
            // SaveResultCallback and its listeners can read the list's key and share data.
            final EducationResponse.UploadChineseCustomListenResponseData response = (EducationResponse.UploadChineseCustomListenResponseData) responseData;
            ChineseDownloader.getInstance().downloadWithDialog(response
                    .getBody(), progressDialog, new SaveResultCallback(this, response));
        } else {
            progressDialog.dismiss();
            if (responseData.getErrorCode() == 1999) {
                TrackManager.getInstance().trackDeviceInfo("保存失败:" + responseData.getOriginErrorDesc());
                ErrorDisplayUtils.showError(responseData.getOriginErrorDesc());
            } else {
                TrackManager.getInstance().trackDeviceInfo("保存失败:" + responseData.getErrorDesc());
                if (responseData.getErrorCode() == 2003) {
                    TrackManager.getInstance().trackDeviceInfo("弹框输入学校");
                    AlertConfirmDialog dialog = new AlertConfirmDialog(fragment.getHostActivity());
                    dialog.setMessage("还未填写学校, 请在页面顶部输入您的学校，只需输入一次哦！");
                    // With the negative button hidden, the dialog has a single button carrying the
                    // positive text.
                    dialog.getNegativeButton().setVisibility(View.GONE);
                    dialog.getPositiveButton().setText("确定");
                    dialog.setNegativeListener(new ConfirmClickListener(this));
                    dialog.show();
                } else {
                    ErrorDisplayUtils.showError(responseData);
                }
            }
        }
    }
}
