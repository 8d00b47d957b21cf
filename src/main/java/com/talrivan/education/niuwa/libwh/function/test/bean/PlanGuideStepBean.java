/*
 * Immutable pair of a step's caption and its list of image resource ids; the list reference is
 * kept as passed, so later changes to it show through the getter.
 */
package com.talrivan.education.niuwa.libwh.function.test.bean;

import java.util.List;

/**
 * 计划指引的一步：说明文字和配图
 */
public class PlanGuideStepBean {
    private final String planGuideStepTitle;
    private final List<Integer> imgResList;

    public PlanGuideStepBean(String planGuideStepTitle, List<Integer> imgResList) {
        this.planGuideStepTitle = planGuideStepTitle;
        this.imgResList = imgResList;
    }

    public String getPlanGuideStepTitle() {
        return planGuideStepTitle;
    }

    public List<Integer> getImgResList() {
        return imgResList;
    }
}
