/*
 * Uploads the user's homework module. saveHomeworkModule sends either the module passed in or,
 * when that is null, the one held by UserDataManager, and records which module it sent in the
 * homeworkModule field. onResponseReady stores the recorded module through HomeworkPlanManager
 * only when the operation succeeds.
 */
package com.talrivan.corefeature.education.protocol.http.homework;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.event.Refreshable;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class SaveHomeworkModule extends EducationHttpProtocolPacket {
    /**
     * saveHomeworkModule sets this before the request goes out and onResponseReady reads it, so
     * the module saved locally is the one that was sent.
     */
    HomeworkModuleBean homeworkModule;

    public SaveHomeworkModule(ResponseListener listener) {
        super(listener);
    }

    public Refreshable saveHomeworkModule(HomeworkModuleBean canvasChanges, RequestData data) {
        Map<String, Object> map = new HashMap<>();
        if (canvasChanges != null) {
            homeworkModule = canvasChanges;
            map.put("hwModule", canvasChanges);
        } else {
            homeworkModule = UserDataManager.getInstance().getHomeworkModule();
            map.put("hwModule", UserDataManager.getInstance().getHomeworkModule());
        }
        return this.executeRequest(data, map);
    }

    @Override
    protected String readCache() {
        return "/plan/savehomeworkmodule";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GeneralResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onGeneralError((EducationResponse.GeneralResponseData) getResponseData());
        }
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GeneralResponseData hr = (EducationResponse.GeneralResponseData) getResponseData();
        if (hr.isOperationSuccessful()) {
            HomeworkPlanManager.getInstance().saveModule(homeworkModule);
        }
        // This runs whether or not the save succeeded.
        HomeworkPlanManager.getInstance().reloadTrainState();
    }
}
