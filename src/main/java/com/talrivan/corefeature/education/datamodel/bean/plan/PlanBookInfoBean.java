/*
 * Holds the display data for a plan book: the default daily plan count, an optional homework item,
 * a unit key and whether to show a cup. The fields are package-private, so classes in this package
 * can read them directly.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;

public class PlanBookInfoBean {
    HomeworkItemBean homework;
    int defaultDailyPlanNum;
    String unitKey;

    boolean isShowCup;

    /**
     * Leaves homework and unitKey null and isShowCup false.
     */
    public PlanBookInfoBean(int defaultDailyPlanNum) {
        this.defaultDailyPlanNum = defaultDailyPlanNum;
    }

    /**
     * The argument order, count then cup flag then key, differs from the order in which the fields
     * are declared.
     */
    public PlanBookInfoBean(int defaultDailyPlanNum, boolean isShowCup, String unitKey) {
        this.defaultDailyPlanNum = defaultDailyPlanNum;
        this.unitKey = unitKey;
        this.isShowCup=isShowCup;
    }

    public boolean isShowCup() {
        return isShowCup;
    }

    public void setShowCup(boolean showCup) {
        isShowCup = showCup;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public HomeworkItemBean getHomework() {
        return homework;
    }

    public void setHomework(HomeworkItemBean homework) {
        this.homework = homework;
    }

    public int getDefaultDailyPlanNum() {
        return defaultDailyPlanNum;
    }

    public void setDefaultDailyPlanNum(int defaultDailyPlanNum) {
        this.defaultDailyPlanNum = defaultDailyPlanNum;
    }
}
