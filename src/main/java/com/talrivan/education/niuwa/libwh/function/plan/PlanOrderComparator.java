/*
 * Comparator that sorts plan selection beans by their order number, ascending.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;

import java.util.Comparator;

class PlanOrderComparator implements Comparator {
    final QuestionBankSuperFuncActivity activity;

    PlanOrderComparator(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareOrder((PlanSelectionBean)o1, (PlanSelectionBean)o2);
    }

    public int compareOrder(PlanSelectionBean o1, PlanSelectionBean o2) {
        // Integer.compareTo avoids the overflow that subtracting two large orders could cause. For
        // example, orders 2 and 5 give a negative result, so 2 comes first.
        return Integer.valueOf(o1.getOrder()).compareTo(o2.getOrder());
    }
}
