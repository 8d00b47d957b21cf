/*
 * Holds one day's homework items and merges this day's items into another day's list. syncTo keeps
 * the target's item order and reuses this bean's matching item objects, matched by uniqueKey, and
 * copies the target's settings onto them for days from today on. validItems keeps the items
 * scheduled on the weekday of morning, and totalPlanDoneNum sums the plan statistics of those
 * items for that day.
 */
package com.talrivan.corefeature.education.datamodel.bean.homework;

import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanStaticsBean;
import com.talrivan.corefeature.education.handler.TrackManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeworkDailyBean implements Serializable {

    /**
     * Marks the start of the day the items belong to. validItems takes the weekday from it, and
     * totalPlanDoneNum passes it to planStatics.
     */
    long morning;
    long time;
    List<HomeworkItemBean> items = new ArrayList<>();


    public long getMorning() {
        return morning;
    }

    public void setMorning(long morning) {
        this.morning = morning;
    }

    public List<HomeworkItemBean> getItems() {
        return items;
    }

    /**
     * A null list is ignored, so a call here never sets items to null.
     */
    public void setItems(List<HomeworkItemBean> items) {
        if (items != null) {
            this.items = items;
        }
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Replaces each target item that has a matching key in this bean with this bean's instance and
     * keeps the other target items. Items of this bean with no match are dropped, and the result
     * replaces the target's list in target order.
     */
    public void syncTo(HomeworkDailyBean target) {
        target.setMorning(getMorning());
        target.setTime(getTime());
        Map<String, HomeworkItemBean> idxMap = CommonUtil.indexByKey(CollectionUtils.orEmptyList(getItems()), new CommonUtil.KeyExtractor<String, HomeworkItemBean>(){
            @Override
            public String getKey(HomeworkItemBean item) {
                if (item == null) {
                    // A null source item is reported and indexed under a null key, so the indexing
                    // goes on instead of failing.
                    TrackManager.getInstance().trackDeviceInfo("<font color='red'>fatal error:homeworkDailyBean sync instance is null</font>");
                    return null;
                }
                return item.uniqueKey();
            }
        });
        List<HomeworkItemBean> resultItems = new ArrayList<>();
        for (HomeworkItemBean t : CollectionUtils.orEmptyList(target.getItems())) {
            if (idxMap.get(t.uniqueKey()) != null) {
                // Removing the match means a second target item with the same key keeps its own
                // instance instead of sharing one.
                HomeworkItemBean s = idxMap.remove(t.uniqueKey());
                // The target's morning was just set from this bean, so this compares this bean's
                // day with the start of today.
                if (target.getMorning() >= CommonUtil.dayStartPlus(0)) {
                    // only days from today on take over the target's item settings
                    s.setType(t.getType());
                    s.setReportType(t.getReportType());
                    s.setOriginalPlanUnitKey(t.getOriginalPlanUnitKey());
                    s.setPlanUnitKey(t.getPlanUnitKey());
                    s.setSchedule(t.getSchedule());
                    s.setTimes(t.getTimes());
                    s.setPlanSetting(t.getPlanSetting());
                    s.setAddTime(t.getAddTime());
                    s.setName(t.getName());
                    s.setRemarks(t.getRemarks());
                    s.setUnSelectedUnits(t.getUnSelectedUnits());
                    s.setSelectedUnits(t.getSelectedUnits());
                }
                resultItems.add(s);
            } else {
                resultItems.add(t);
            }
        }
        target.setItems(resultItems);
    }

    /**
     * Adds an item once for each schedule entry equal to the weekday, so a repeated day adds it
     * twice. Items with no schedule are skipped.
     */
    public List<HomeworkItemBean> validItems() {
        int day = CommonUtil.getDayOfWeek(morning);
        List<HomeworkItemBean> items = new ArrayList<>();
        for (HomeworkItemBean i : getItems()) {
            if (!CommonUtil.isEmptyObject(i.getSchedule())) {
                for (int s : i.getSchedule()) {
                    if (s == day) {
                        items.add(i);
                    }
                }
            }
        }
        return items;
    }

    /**
     * Adds the total and the total wrong review of each valid item's statistics for this morning,
     * skipping null statistics. For example, two items with totals 3 and 2 and wrong reviews 1 and
     * 0 give 6.
     */
    public int totalPlanDoneNum() {

        int planDoneNum = 0;
        for (HomeworkItemBean i : validItems()) {
            PlanStaticsBean ps = i.planStatics(getMorning());
            if (ps != null) {
                planDoneNum += ps.getTotal();
                planDoneNum += ps.getTotalWrongReview();
            }
        }
        return planDoneNum;
    }
}
