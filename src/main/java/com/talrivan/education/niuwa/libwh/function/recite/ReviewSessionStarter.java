/*
 * A two-argument callback that starts a review recite. It casts its arguments to a count and a
 * word list and builds train settings. It saves those settings under the key of review plan item
 * 1. It then hands the list and settings to ReciteResultHandler's startRecite with request code
 * 145 and a ReviewDialogOpener as callback.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.TwoArgCallback;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.handler.ReciteResultHandler;

import java.util.List;

class ReviewSessionStarter implements TwoArgCallback {
    final EnglishReciteBookPreTrainActivity activity;

    ReviewSessionStarter(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Object arg1, Object arg2) {
        startReviewSession((Integer) arg1, (List<Table_user_recite>) arg2);
    }

    public void startReviewSession(Integer trainNum, List<Table_user_recite> completedList) {
        // The review count is capped at 10: trainNum 25 gives 10, and trainNum 6 gives 6. trainNum
        // must be non-null here.
        int autoReviewNum = Math.min(trainNum.intValue(), 10);
        TrainSettingBean trainSettingBean = new TrainSettingBean();
        trainSettingBean.setReviewNum(autoReviewNum);
        trainSettingBean.setNum(trainNum);
        trainSettingBean.setScoreTime(this.activity.startTime5);
        // The settings are saved before startRecite, so they are already stored under the plan key
        // when the recite begins.
        StorageManager.getInstance().getSettingStore().savePlanSettingByKey(HomeworkPlanManager.getInstance().createReviewItem(1).uniqueKey(), trainSettingBean);
        ReciteResultHandler.getInstance().getActions().startRecite(this.activity.asBaseActivity(), completedList, trainSettingBean, 145,new ReviewDialogOpener(this));
    }
}
