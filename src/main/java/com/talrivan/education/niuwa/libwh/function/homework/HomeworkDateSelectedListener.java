/*
 * When a date is picked in the week pager, this loads that day's homework plan and passes it to
 * postBind on the homework screen.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.function.test.c.WeekPagerAdapter;

import java.util.Date;

class HomeworkDateSelectedListener implements WeekPagerAdapter.OnWeekSelectListener {
    final HomeworkActivity activity;

    HomeworkDateSelectedListener(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // com.talrivan.education.niuwa.libwh.function.test.c.WeekPagerAdapter.OnWeekSelectListener
    public void onDateSelected(Date date) {
        // The date's time goes through CommonUtil.startOfDay, and the result is the key given to
        // getDailyByMorning.
        this.activity.postBind(HomeworkPlanManager.getInstance().getDailyByMorning(CommonUtil.startOfDay(date.getTime())));
    }
}
