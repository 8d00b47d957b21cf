/*
 * A Transformer predicate that matches report-type-2 niuwafabaoPlan items that the wrapped filter
 * rejects.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;

class NotRelatedPlanFilter implements Transformer {
    final HomeworkPlanManager owner;
    final Transformer filter;

    NotRelatedPlanFilter(HomeworkPlanManager owner, Transformer filter) {
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public Object execute(Object o) {
        return this.matches((BaseHomeworkItemBean) o);
    }

    public Boolean matches(BaseHomeworkItemBean item) {
        boolean flag = false;
        // Because && short-circuits, the wrapped filter is consulted only after the first two
        // checks pass. Its result must be a Boolean, or the cast throws.
        if (item.niuwafabaoPlan() && item.getReportType() == 2
                && !((Boolean) this.filter.execute(item)).booleanValue()) {
            flag = true;
        }

        return flag;
    }
}
