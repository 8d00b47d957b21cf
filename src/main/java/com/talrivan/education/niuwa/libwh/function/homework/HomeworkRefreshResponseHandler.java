/*
 * Response listener that refreshes the homework screen on any reply. Success and failure are not
 * told apart, so a failed request still triggers refreshHomework.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class HomeworkRefreshResponseHandler implements ResponseListener {
    final HomeworkActivity activity;

    HomeworkRefreshResponseHandler(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // com.lorvavik.event.ResponseListener
    public void handleResponse(ResponseData responseData) {
        this.activity.refreshHomework();
    }
}
