/*
 * Comparator that orders plan selection beans by group name using String.compareTo, which compares
 * character code units and is case-sensitive.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;

import java.util.Comparator;

class PlanGroupNameComparator implements Comparator {
    final QuestionBankSuperFuncActivity activity;

    PlanGroupNameComparator(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareGroupNames((PlanSelectionBean)o1, (PlanSelectionBean)o2);
    }

    public int compareGroupNames(PlanSelectionBean o1, PlanSelectionBean o2) {
        // Both names pass through CommonUtil.nullToEmpty, and compareTo is called on those
        // results, so a null group name is never dereferenced here.
        String name1 = CommonUtil.nullToEmpty(o1.groupName());
        String name2 = CommonUtil.nullToEmpty(o2.groupName());
        return name1.compareTo(name2);
    }
}
