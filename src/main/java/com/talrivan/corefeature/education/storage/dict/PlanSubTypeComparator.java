/*
 * Orders child plans for sortPlans, using PlanGradeComparator's grade key plus an offset looked up
 * by sub-type and question type.
 */
package com.talrivan.corefeature.education.storage.dict;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;

import java.util.Comparator;

final class PlanSubTypeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareSubTypeOrder((AbstractPlan) o1, (AbstractPlan) o2);
    }

    public int compareSubTypeOrder(AbstractPlan p1, AbstractPlan p2) {
        // The lookup key joins subType and questionType with a pipe, so subType G with
        // questionType 2 reads the entry G|2.
        Integer o1 = UserDataManager.getInstance().getGlobalConfig().getPlanDisplayOrder()
                .get(p1.getSubType()+"|"+p1.getQuestionType());
        Integer o2 = UserDataManager.getInstance().getGlobalConfig().getPlanDisplayOrder()
                .get(p2.getSubType()+"|"+p2.getQuestionType());

        // sort key: grade range plus configured order of "subType|questionType" plus the plan's own minimum display order
        int n2 = p2.getMinGrade() * 100 + p2.getMaxGrade() + (o2 == null ? 0 : o2) + p2.minDisplayOrder();
        int n1 = p1.getMinGrade() * 100 + p1.getMaxGrade() + (o1 == null ? 0 : o1) + p1.minDisplayOrder();
        // Min 3, max 5, offset 10 and minDisplayOrder 4 give 300+5+10+4 = 319; a missing offset
        // adds 0.
        return Integer.valueOf(n1).compareTo(n2);
    }
}
