/*
 * Does the work for OpenHomeworkTabAction. It logs the tab requested from the H5 page, then opens
 * HomeworkActivity for a result on the owner's context.
 */
package com.talrivan.education.niuwa.libwh.utils;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class HomeworkTabTask implements ActionListener {
    final OpenHomeworkTabAction owner;

    HomeworkTabTask(OpenHomeworkTabAction owner) {
       this.owner = owner;
    }

    @Override
    public void execute() {
       TrackManager.getInstance().trackDeviceInfo("通过H5页面进入学习计划表,tab:" + this.owner.tab);
       // The tab string is converted with CommonUtil.parseIntOrDefault using a default of 0. The
       // last argument is passed as 0.
       HomeworkActivity.startForResult(this.owner.context, CommonUtil.parseIntOrDefault(this.owner.tab, 0), 0);
    }
 }
