/*
 * A Transformer predicate that selects niuwafabaoPlan items whose report type is exactly 7 and
 * returns a Boolean.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;

class NiuwaPlanReport7Filter implements Transformer {
    final HomeworkPlanManager owner;

    NiuwaPlanReport7Filter(HomeworkPlanManager owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(Object item) {
        // The Object argument is cast without a check, so it must be a BaseHomeworkItemBean.
        return this.matches((BaseHomeworkItemBean) item);
    }

    public Boolean matches(BaseHomeworkItemBean item) {
        boolean flag = false;
        if (item.niuwafabaoPlan() && item.getReportType() == 7) {
            flag = true;
        }

        return flag;
    }
}
