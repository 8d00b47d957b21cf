/*
 * Handles the reply and progress events for one file in a PathUploader batch. Every reply adds the
 * entry's mask bits to doneCounter. Only a success also adds them to finishCounter, after storing
 * the returned image URL, renaming the local file and clearing the mask. Error code 2001 goes to
 * the conflict callback if one is set, and any other error goes to the client clock's
 * handleResponse.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.datamodel.response.UploadResponse;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.CompletionFlags;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;

class UploadListener
        implements ProgressListener {
    final PathUploader uploader;
    final PathUrlBean bean;
    final Callback conflictCallback;
    final CompletionFlags finishCounter;
    final CompletionFlags doneCounter;
    final Object session;
    final Object t;

    UploadListener(PathUploader pathUploader, Object aSession, Object localObject, PathUrlBean aBean, CompletionFlags aDoneCounter, CompletionFlags aFinishCounter, Callback aCallback) {
        uploader = pathUploader;
        session = aSession;
        t = localObject;
        bean = aBean;
        doneCounter = aDoneCounter;
        finishCounter = aFinishCounter;
        conflictCallback = aCallback;
    }

    @Override
    public void handleResponse(ResponseData responsedata) {
        // The mask is read before the success branch clears it with setMask(null), so both
        // counters still receive the original bits.
        int i = bean.getMask();
        doneCounter.addFlags(i);
        if (responsedata.isOperationSuccessful()) {
            ClientContext.getInstance().getClock().sendMessage(session, t, 100, "，上传完成！", false);
            UploadResponse aResponse = (UploadResponse) responsedata;
            String s1 = aResponse.getBody().getImg();
            bean.setUrl(s1);
            // The new file name is the device id followed by the encoded image URL.
            String s2 = ClientContext.getInstance().getClock().getDeviceId() + CryptoHelper.encodeText(s1);
            CommonUtil.renameFile(bean.getPath(), s2);
            bean.setMask(null);
            finishCounter.addFlags(i);
        } else if (responsedata.getErrorCode() == 2001) {
            // The bean is passed with its mask still set, and finishCounter never receives these
            // bits.
            if (conflictCallback != null) {
                conflictCallback.execute(bean);
            }
        } else {
            ClientContext.getInstance().getClock().handleResponse(responsedata);
        }
    }

    @Override
    public void onDownloadProgress(long l, long l1) {
        // Skipped when the total is not positive, which avoids dividing by zero. Multiplying in
        // long before dividing keeps the percentage from rounding down to 0. For example, 30 of
        // 120 gives 25.
        if (l1 > 0L) {
            ClientContext.getInstance().getClock().sendMessage(session, t, (int) ((100L * l) / l1), "上传中", false);
        }
    }

    @Override
    public void onUploadProgress(long l, long l1) {
    }
}
