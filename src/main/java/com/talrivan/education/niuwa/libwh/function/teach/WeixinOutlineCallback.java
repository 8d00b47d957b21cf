/*
 * Handles the first outline request made by WeixinTeachDetailActivity.onCreate. A successful
 * response only stores its list in the activity's teachList; nothing is redrawn and the progress
 * dialog is left as it is. A failed response is ignored and no error is shown.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.TeachBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;

class WeixinOutlineCallback implements ResponseListener {
    final WeixinTeachDetailActivity activity;

    WeixinOutlineCallback(WeixinTeachDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            EducationResponse.GetTeachOutlineResponseData resp = (EducationResponse.GetTeachOutlineResponseData) responseData;
            activity.teachList = (ArrayList<TeachBean>) resp.getBody().getList();

        }
    }
}
