/*
 * Callback for the question-count choice in the homework plan settings dialog. The tracking label
 * uses getNumber, not getKey, and the whole bean is then kept in selectedNumber; a null bean
 * throws before the field changes.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Stores the chosen question count and records the choice for tracking.
 */
class QuestionCountSelectCallback implements Callback<KeyValueBean> {

    final HomeworkPlanSettingDialog owner;

    QuestionCountSelectCallback(HomeworkPlanSettingDialog homeworkPlanSettingDialog){
        owner = homeworkPlanSettingDialog;
    }

    @Override
    public void execute(KeyValueBean object) {
        TrackManager.getInstance().trackClick("选择题数: "+object.getNumber());
        owner.selectedNumber = object;
    }
}
