/*
 * Reports upload progress to ClientContext's clock for the owner and target fixed at construction.
 * syncWithProgress pairs it with QuestionBankUpdateTask, using the same tag. Download progress and
 * responses are ignored.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;

class MathTikuUpdateListener implements ProgressListener {
    final Object owner;
    final Object target;

    MathTikuUpdateListener(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onDownloadProgress(long bytes, long totalBytes) {
    }

    @Override
    public void onUploadProgress(long current, long total) {
        // 100L makes the product long, so current 3 of total 4 gives 300 / 4 = 75. A total of 0
        // throws ArithmeticException.
        ClientContext.getInstance().getClock().sendMessage(this.owner, this.target, (int) ((100L * current) / total), "\u6b63\u5728\u66f4\u65b0\u6570\u5b66\u9898\u5e93", false);
    }

    @Override
    public void handleResponse(ResponseData result) {
    }
}
