/*
 * A Transformer predicate that matches niuwafabaoPlan items whose uniqueKey() has no entry in the
 * supplied keys map.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;

import java.util.Map;

class UnrecordedPlanFilter implements Transformer {
    final HomeworkPlanManager owner;
    final Map keys;

    UnrecordedPlanFilter(HomeworkPlanManager owner, Map keys) {
        this.owner = owner;
        this.keys = keys;
    }

    @Override
    public Object execute(Object item) {
        return this.matches((BaseHomeworkItemBean) item);
    }

    public Boolean matches(BaseHomeworkItemBean item) {
        boolean flag = false;
        // A key mapped to null counts as absent, because the code tests get() rather than
        // containsKey().
        if (item.niuwafabaoPlan() && this.keys.get(item.uniqueKey()) == null) {
            flag = true;
        }

        return flag;
    }
}
