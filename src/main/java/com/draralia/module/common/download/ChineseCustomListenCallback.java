/*
 * Handles the server reply to a custom-listen submission made by
 * ChineseDownloader.importCustomListen. On success it copies the returned ChineseResult into the
 * bean and updates that result from the bean's database value. It then hands the result to
 * downloadWithDialog, which reuses the still-open dialog and the same callback. Otherwise it
 * closes the dialog, shows an error and reports false to the callback.
 */
package com.draralia.module.common.download;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class ChineseCustomListenCallback implements ResponseListener {

        final ChineseDownloader downloader;
        final DownloadProgressDialog dialog;
        final Callback callback;
        final ChineseCustomListenBean bean;

        ChineseCustomListenCallback(ChineseDownloader downloader, DownloadProgressDialog dialog, Callback callback, ChineseCustomListenBean bean) {
            this.downloader = downloader;
            this.dialog = dialog;
            this.callback = callback;
            this.bean = bean;
        }

    @Override
	public void handleResponse(ResponseData data) {
		// The response is cast to the custom-listen detail type before the success flag is
		// checked.
		EducationResponse.GetChineseCustomListenDetailResponseData rd = (EducationResponse.GetChineseCustomListenDetailResponseData)data;

		if (data.isOperationSuccessful() == true) {
			// A reply that reports success but carries no result data is handled like a failure:
			// the dialog closes, a message is shown and false is reported.
			if (rd.getBody().getChineseResultData() == null) {
				dialog.dismiss();
				ErrorDisplayUtils.showMessage("数据发生错误");
				if (callback != null) {
					callback.execute(false);
				}
			} else {
				bean.setChineseResultData(rd.getBody().getChineseResultData());
				rd.getBody().getChineseResultData().valueUpdateDatabase(bean.updateDatabaseValue());

                // The dialog is not dismissed here. downloadWithDialog takes it over and closes it
                // itself when all audio is present or the task is refused.
                downloader.downloadWithDialog(rd.getBody().getChineseResultData(), dialog, callback);
			}
		} else {
			dialog.dismiss();
			ErrorDisplayUtils.showError(data);
			if (callback != null) {
				callback.execute(false);
			}
		}
	}
}
