package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.event.EducationEventAdapter;

/**
 * Inner event adapter: on each tick builds the daily cache if it is missing and
 * saves the next queued {@link HomeworkDailyBean}.
 */
class DailyHomeworkTickHandler extends EducationEventAdapter {
    final HomeworkPlanManager owner;

    DailyHomeworkTickHandler(HomeworkPlanManager owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long tickCount) {
        // if the cache is not built yet, build it from the currently loaded module
        if (owner.cachedDaily == null) {
            // The cache is built lazily on the first tick and rebuilt on any later tick where it
            // has been set back to null.
            owner.cachedDaily = owner.buildDailyFromModule();
        }

        // and drain the report queue one bean per tick
        HomeworkDailyBean bean = owner.reportQueue.poll();
        if (bean != null) {
            UserDataManager.getInstance().saveHomeworkDaily(bean);
        }

    }
}
