/*
 * A Transformer predicate that matches niuwafabaoPlan items with report type 6 and returns the
 * answer as a Boolean object.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;

class NiuwaPlanReport6Filter implements Transformer {
    final HomeworkPlanManager owner;


    NiuwaPlanReport6Filter(HomeworkPlanManager owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(Object o) {
        // Callers must pass a BaseHomeworkItemBean; any other type fails the cast.
        return this.matches((BaseHomeworkItemBean) o);
    }

    public Boolean matches(BaseHomeworkItemBean item) {
        boolean flag = false;
        if (item.niuwafabaoPlan() && item.getReportType() == 6) {
            flag = true;
        }

        return flag;
    }
}
