/*
 * A Transformer predicate that returns a Boolean: true only for items where niuwafabaoPlan() holds
 * and the report type is 3 or 9.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;

class NiuwaPlanReport3or9Filter implements Transformer {
    final HomeworkPlanManager owner;


    NiuwaPlanReport3or9Filter(HomeworkPlanManager owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(Object o) {
        // The argument must be a BaseHomeworkItemBean, or the cast throws a ClassCastException.
        return this.matches((BaseHomeworkItemBean) o);
    }

    public Boolean matches(BaseHomeworkItemBean item) {
        boolean flag = false;
        if (item.niuwafabaoPlan()
                && (item.getReportType() == 3 || item.getReportType() == 9)) {
            flag = true;
        }

        return flag;
    }
}
