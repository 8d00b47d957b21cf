/*
 * Orders plans by grade range, adding an optional per-subType offset from the global config's plan
 * display order map.
 */
package com.talrivan.corefeature.education.storage.dict;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;

import java.util.Comparator;

final class PlanGradeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareGradeOrder((AbstractPlan) o1, (AbstractPlan) o2);
    }

    /**
     * The key is minGrade*100 + maxGrade + offset, and a missing offset counts as 0. Min 2, max 9
     * gives 209 and sorts before min 3, max 5 (305). Arguments that are not AbstractPlan throw
     * ClassCastException in compare.
     */
    public int compareGradeOrder(AbstractPlan p1, AbstractPlan p2) {
        Integer o1 = UserDataManager.getInstance().getGlobalConfig().getPlanDisplayOrder().get(p1.getSubType());
        Integer o2 = UserDataManager.getInstance().getGlobalConfig().getPlanDisplayOrder().get(p2.getSubType());

        int n2 = p2.getMinGrade() * 100 + p2.getMaxGrade() + (o2 == null ? 0 : o2);
        int n1 = p1.getMinGrade() * 100 + p1.getMaxGrade() + (o1 == null ? 0 : o1);
        return Integer.valueOf(n1).compareTo(n2);
    }
}
