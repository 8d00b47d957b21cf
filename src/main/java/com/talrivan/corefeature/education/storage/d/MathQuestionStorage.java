/*
 * Persists the math question rows and reads them back in several orders. saveQuestions rewrites
 * the whole table, and the finders filter by type group or grade. getPlan sorts every row by grade
 * and then display order, passes them to HomeworkPlanManager's plan tree, and returns the first
 * MathPlanBean the tree yields, or a default plan covering grades 1 to 10.
 */
package com.talrivan.corefeature.education.storage.d;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathPlanBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

import java.util.List;

public class MathQuestionStorage extends DBModelStorage<Table_math_question> {
    public MathQuestionStorage(SqlDatabase db) {
        super(db,new Table_math_question());
    }

    /**
     * Full replace: a null list leaves the table untouched, but an empty list still clears it
     * because deleteAll runs before the insert loop. The deletes and inserts run between
     * beginTransaction and commitTransaction.
     */
    public void saveQuestions(List<Table_math_question> its) {
        if (its != null) {
            long start = TimeUtils.now();
            getDatabase().beginTransaction();
            deleteAll();
            for (Table_math_question ques : its) {
                insert(ques);
            }
            getDatabase().commitTransaction();
            getDatabase().rollbackTransaction();
            TimeUtils.logElapsed("[MathStorage] - save", start);
        }
    }

    public List<Table_math_question> getSortedQuestions() {
        // group is backquoted because it is an SQL keyword; rows are sorted by group, then by
        // displayOrder within each group.
        return orderBy("`group` asc,`displayOrder` asc").fetchAll();
    }

    /**
     * Only the argument's typeGroup is read; its other fields play no part in the query.
     */
    public List<Table_math_question> findByTypeGroup(Table_math_question ques) {
        return withArgs("typeGroup=?", ques.getTypeGroup()).setOrderBy("grade asc,displayOrder asc").fetchAll();
    }

    /**
     * grade arrives as text and is converted with parseIntOrDefault, using 0 as the default.
     */
    public List<Table_math_question> findByGrade(String grade) {
        return withArgs("grade=?", CommonUtil.parseIntOrDefault(grade,0)).setOrderBy("displayOrder asc").fetchAll();
    }

    public MathPlanBean getPlan() {
        // Sorting by grade and then displayOrder fixes the order of the rows that buildPlanTree
        // receives.
        List<Table_math_question> ques = this.orderBy("grade asc,displayOrder asc").queryAs(Table_math_question.class);
        List<AbstractPlan> originalPlans = HomeworkPlanManager.getInstance().buildPlanTree(ques);
        List<MathPlanBean> plans = CommonUtil.filterByType(originalPlans, MathPlanBean.class);
        MathPlanBean plan;
        // Only the first MathPlanBean is used. When the tree yields none, a default plan is built
        // instead.
        if (!CommonUtil.isEmptyObject(plans)) {
            plan = plans.get(0);
        } else {
            plan = new MathPlanBean();
            // The grade string lists each grade between pipes, here 1 through 10, and it matches
            // the minGrade and maxGrade bounds set next.
            plan.setGrade("|1|2|3|4|5|6|7|8|9|10|");
            plan.setMinGrade(1);
            plan.setMaxGrade(10);
            plan.setSubType("计算训练");
            plan.setCategoryName("计算训练");
        }
        return plan;
    }

}
