/*
 * Holder for one plan guide section; the index and title are set once in the constructor, while
 * the step list is set later and stays null until then.
 */
package com.talrivan.education.niuwa.libwh.function.test.bean;

import java.util.List;

/**
 * 计划指引的一节：序号、标题和步骤
 */
public class PlanGuideBean {
    private final int index;
    private final String planGuideTitle;
    private List<PlanGuideStepBean> planGuideStepBeans;

    public PlanGuideBean(int index, String planGuideTitle) {
        this.index = index;
        this.planGuideTitle = planGuideTitle;
    }

    public int getIndex() {
        return index;
    }

    public String getPlanGuideTitle() {
        return planGuideTitle;
    }

    public List<PlanGuideStepBean> getPlanGuideStepBeans() {
        return planGuideStepBeans;
    }

    /**
     * The list is stored as given, not copied.
     */
    public void setPlanGuideStepBeans(List<PlanGuideStepBean> planGuideStepBeans) {
        this.planGuideStepBeans = planGuideStepBeans;
    }
}
