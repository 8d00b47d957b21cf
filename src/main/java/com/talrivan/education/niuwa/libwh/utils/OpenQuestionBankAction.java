/*
 * Opens PlanHomeActivity for the unit key given at construction and records the key through
 * TrackManager.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

final class OpenQuestionBankAction implements ActionListener {
    final String unitKey;
    final Context context;

    OpenQuestionBankAction(String unitKey, Context context) {
       this.unitKey = unitKey;
       this.context = context;
    }

    @Override
    public void execute() {
       // The tracking entry is written before the screen starts, so the unit key is recorded even
       // if the launch fails.
       TrackManager.getInstance().trackDeviceInfo("通过H5页面进入习题库,unitKey:" + this.unitKey);
       PlanHomeActivity.startWithUnit(this.context, this.unitKey);
    }
 }
