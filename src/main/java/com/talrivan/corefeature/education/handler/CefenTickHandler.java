/*
 * Once train statistics are loaded, each progress tick takes at most one entry from the owner's
 * pendingQueue and decides whether a silent homework report is needed. A HomeworkModuleItemBean
 * entry is always forwarded to EventHub, but counts only when its cefen flag is set and
 * HomeworkPlanManager already holds an item with the same key. Any other non-null entry makes the
 * handler scan every item of the user's homework module. When a report is needed, the elapsed time
 * is tracked and reportHomeworkSilently is called with CommonUtil.dayStartPlus(0) and 0.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.event.EducationEventAdapter;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

/**
 * Inner event adapter: once train statistics are loaded, pops plan items off the
 * pending-cefen queue on each tick and triggers test scoring (测分).
 */
class CefenTickHandler extends EducationEventAdapter {

    final PlanScoreHelper owner;

    CefenTickHandler(PlanScoreHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long progress) {

        // Nothing is polled before the statistics are loaded, so queued entries wait for later
        // ticks instead of being dropped.
        if (TrainStaticsManager.getInstance().isLoaded()) {
            final Object tmp = owner.pendingQueue.poll();
            if (tmp != null) {
                long begin = System.currentTimeMillis();
                boolean r = false;
                if (tmp instanceof HomeworkModuleItemBean) {
                    HomeworkModuleItemBean tmpItem = (HomeworkModuleItemBean) tmp;
                    System.out.println("casey cefen plan=" + ((HomeworkModuleItemBean) tmp).uniqueKey());
                    // Both conditions must hold to set r; the item still goes to EventHub either
                    // way.
                    if( tmpItem.cefen() &&HomeworkPlanManager.getInstance().hasItemWithSameKey(tmpItem)){
                        r=true;
                    }
                    EventHub.getInstance().onHomeworkModuleItem(tmpItem);
                } else {
                    System.out.println("casey begin cefen all");

                    for (HomeworkModuleItemBean tmpItem : UserDataManager.getInstance()
                            .getHomeworkModule().getItems()) {


                        // The review-item check does not depend on tmpItem, so while it holds,
                        // every item with report type 10 is reset and skipped.
                        if (HomeworkPlanManager.getInstance().hasItemWithSameKey(HomeworkPlanManager.getInstance().createReviewItem(0)) && tmpItem.getReportType() == 10) {
                            //今天的复习项已存在时,清除复习项的测分
                            tmpItem.setCefen(null);
                            tmpItem.setLastCefenTime(0L);
                            continue;
                        }
                        if (tmpItem.niuwafabaoPlan()
                                && tmpItem.cefen()) {
                            r = true;
                        }
                    }
                }

                if (r) {
                    System.out.println("casey cefen need report");
                    long e = System.currentTimeMillis();
                    // The duration is logged in whole seconds by integer division, so 1999 ms is
                    // logged as 1.
                    TrackManager.getInstance().trackDeviceInfo("测分耗时:" + (e - begin) / 1000 + "秒");
                    HomeworkPlanManager.getInstance().reportHomeworkSilently(
                            CommonUtil.dayStartPlus(0), 0);
                } else {
                    System.out.println("casey cefen discard");
                }
            }
        }
    }
}
