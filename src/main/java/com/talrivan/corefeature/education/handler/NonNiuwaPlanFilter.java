/*
 * A Transformer predicate that is the complement of niuwafabaoPlan(): it returns true for every
 * item that is not a niuwafabaoPlan item.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;

class NonNiuwaPlanFilter implements Transformer {
    final HomeworkPlanManager owner;

    NonNiuwaPlanFilter(HomeworkPlanManager owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(Object o) {
        return this.matches((BaseHomeworkItemBean) o);
    }

    public Boolean matches(BaseHomeworkItemBean item) {
        // This is the same as !item.niuwafabaoPlan(), boxed to a Boolean.
        return item.niuwafabaoPlan() ? false : true;
    }
}
