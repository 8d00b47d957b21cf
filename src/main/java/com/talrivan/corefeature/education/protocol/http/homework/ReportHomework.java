/*
 * Validates and submits one day's homework plan. reportHomework fetches the daily plan for the
 * given morning from HomeworkPlanManager and rejects it locally with error code 1999 if it has no
 * items or if any item fails illegalCheck. Otherwise it marks every item with underDoing and sends
 * the plan along with the user's homework module from UserDataManager. On a successful reply,
 * onResponseReady feeds the returned daily plan back into HomeworkPlanManager and calls saveModule
 * with null, and onResult passes the general response to the listener.
 */
package com.talrivan.corefeature.education.protocol.http.homework;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.event.Refreshable;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class ReportHomework extends EducationHttpProtocolPacket {
    public ReportHomework(ResponseListener listener) {
        super(listener);
    }

    public Refreshable reportHomework(RequestData data, long morning, boolean isTrain) {
        HomeworkDailyBean hwDaily = HomeworkPlanManager.getInstance().getDailyByMorning(morning);
        // An empty item list goes to the else branch, which packs an error and never sends a
        // request.
        if (!CommonUtil.isEmptyObject(hwDaily.getItems())) {
            for (HomeworkItemBean item : hwDaily.getItems()) {
                String warn;
                // The first item whose illegalCheck returns a non-null warning stops the whole
                // report. The error text is built from the item's type description, name and
                // warning, and no item is marked or sent.
                if ((warn = item.illegalCheck()) != null) {
                    packErrorResponse(1999, "【" + item.typeDesc() + "】" + item.getName() + "\n\n" + warn);
                    finish();
                    return this.cancellableFuture;
                }
            }

            // This runs only after every item has passed validation, so either all items are
            // marked with the plan's morning or none are.
            for (HomeworkItemBean item : hwDaily.getItems()) {
                item.underDoing(hwDaily.getMorning());
            }

            Map<String, Object> map = new HashMap<>();
            map.put("hwDaily", hwDaily);
            map.put("hwModule", UserDataManager.getInstance().getHomeworkModule());
            // The type key is added only for non-training reports; training reports leave it out.
            if (!isTrain) {
                map.put("type", 1);
            }
            return this.executeRequest(data, map);
        } else {
            packErrorResponse(1999, "没有作业可上报，请先添加。");
            finish();
            return this.cancellableFuture;
        }
    }

    @Override
    protected String readCache() {
        return "/plan/reporthomework";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GeneralResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onGeneralResponse((EducationResponse.GeneralResponseData) getResponseData());
        }
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GeneralResponseData hr = (EducationResponse.GeneralResponseData) getResponseData();
        if (hr.isOperationSuccessful()) {
            HomeworkDailyBean dailyBean = hr.getBody().getHwDaily();
            // A success without a daily plan in the body leaves HomeworkPlanManager untouched,
            // including the saveModule call.
            if (dailyBean != null) {
                HomeworkPlanManager.getInstance().reportDailyChanges(dailyBean);
                HomeworkPlanManager.getInstance().saveModule(null);
            }
        }
    }
}
