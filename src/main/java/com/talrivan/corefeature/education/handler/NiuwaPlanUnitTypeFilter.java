/*
 * A Transformer predicate that selects niuwafabaoPlan items of two kinds: those with report type
 * 10, and those with report type 2 whose converted Plan has unit type 15, 515, 516 or 517.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;

class NiuwaPlanUnitTypeFilter implements Transformer {
    final HomeworkPlanManager owner;

    NiuwaPlanUnitTypeFilter(HomeworkPlanManager owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(Object item) {
        return this.matches((BaseHomeworkItemBean) item);
    }

    public Boolean matches(BaseHomeworkItemBean item) {
        boolean flag = false;
        if (item.niuwafabaoPlan()) {
            if (item.getReportType() == 10) {
                flag = true;
            } else if (item.getReportType() == 2) {
                // toPlan() may return null; a type-2 item without a plan is then not matched.
                Plan plan = item.toPlan();
                if (plan != null) {
                    int unitType = plan.unitType();
                    // For example, a type-2 item with plan unit type 514 gives false, while one
                    // with 515 gives true.
                    if (unitType == 15 || unitType == 515 || unitType == 516
                            || unitType == 517) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }
}
