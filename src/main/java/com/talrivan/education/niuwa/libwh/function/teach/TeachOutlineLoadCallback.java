/*
 * Handles the first outline request made by OldTeachDetailActivity.onCreate, the one whose cache
 * state decides whether the progress dialog appears. On success it stores the outline in
 * teachList, adds the category table, rebuilds the list through updateContent and offers the learn
 * tip. A failed response changes nothing and shows no error.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.TeachBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;

class TeachOutlineLoadCallback implements ResponseListener {
    final OldTeachDetailActivity activity;

    TeachOutlineLoadCallback(OldTeachDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            EducationResponse.GetTeachOutlineResponseData resp = (EducationResponse.GetTeachOutlineResponseData) responseData;
            activity.teachList = (ArrayList<TeachBean>) resp.getBody().getList();
            activity.showCategoryTable(activity.teachList);
            activity.updateContent(activity.teachList);
            activity.showLearnTip();
        }
    }
}
