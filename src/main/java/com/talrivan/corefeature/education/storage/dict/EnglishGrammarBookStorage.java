/*
 * Stores and queries English grammar book rows in the local database through the DBModelStorage
 * query builder. A server response replaces the whole table inside one transaction. The finders
 * filter rows by course, grade and period, or reduce them to one row per period or per course by
 * taking the minimum of an order column. findPlans passes every row to the homework plan manager
 * to build plan objects, and the static sortPlans orders those plans by grade and their children
 * by sub-type.
 */
package com.talrivan.corefeature.education.storage.dict;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.EnglishGrammarPlanBean;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class EnglishGrammarBookStorage extends DBModelStorage<Table_english_grammar_vocabulary_book> {

    /**
     * Static, so one lock is shared by every instance; in the shown code only sortPlans takes it.
     */
    static ReentrantLock lock = new ReentrantLock();

    public EnglishGrammarBookStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase, new Table_english_grammar_vocabulary_book());
    }

    /**
     * A null response or null body is ignored, and the stored books stay as they were.
     */
    public void saveFromResponse(EducationResponse.GetAllEnglishCoursedResponseData responseData) {
        if (responseData != null && responseData.getBody() != null) {
            saveAll(responseData.getBody().getGrammerList());
        }
    }
    private void saveAll(List<Table_english_grammar_vocabulary_book> units) {
        // A null list keeps the old rows, but an empty list still clears the table, because
        // deleteAll runs before the loop.
        if (units != null) {
            long t = TimeUtils.now();
            getDatabase().beginTransaction();
            deleteAll();
            for (Table_english_grammar_vocabulary_book unit : units) {
                insert(unit);
            }
            getDatabase().commitTransaction();
            getDatabase().rollbackTransaction();
            TimeUtils.logElapsed("[EnglishGrammarBookStorage] - save", t);
        }
    }
    public List<Table_english_grammar_vocabulary_book> findAllSorted() {
        return orderBy("course asc,bookid asc").fetchAll();
    }

    /**
     * Builds the WHERE clause by concatenation, with only course bound as an argument. The grade
     * column holds pipe-delimited values, so grades [3,4] add " and ( grade like '%|3|%' or grade
     * like '%|4|%')". A null or empty grades or periods list drops that filter.
     */
    public List<Table_english_grammar_vocabulary_book> findByCourseGradesPeriods(String course, List<Integer> grades, List<String> periods) {

        String conditions = "course=?";
        if(!CommonUtil.isEmptyObject(grades)) {
            conditions += " and (";

            int i = 0;
            for(Integer g : grades) {
                if(i>0) {
                    conditions += " or";
                }
                conditions += " grade like '%|"+g+"|%'";
                i++;
            }
            conditions += ")";
        }

        if(!CommonUtil.isEmptyObject(periods)) {
            conditions += " and period in ("+toSqlValues(periods.toArray())+")";
        }

        return withArgs(conditions,course).setOrderBy("displayOrder asc").fetchAll();
    }

    /**
     * Returns one row per period: periodOrder is swapped in the select list for min(periodOrder)
     * under the same alias, so each group reports its lowest order and the result is sorted by it.
     */
    public List<Table_english_grammar_vocabulary_book> findFirstOfEachPeriod() {
        List<String> columns = getModel().columnsList();
        columns.remove("periodOrder");
        columns.add("min(periodOrder) as periodOrder");

        String[] cs = CommonUtil.toStringArray(columns.toArray());
        return selectColumns(cs).groupBy("period").setOrderBy("periodOrder asc").<Table_english_grammar_vocabulary_book>fetchAll();
    }


    /**
     * Same scheme as findFirstOfEachPeriod, grouped by course and using the minimum displayOrder.
     */
    public List<Table_english_grammar_vocabulary_book> findFirstOfEachCourse() {
        List<String> columns = getModel().columnsList();
        columns.remove("displayOrder");
        columns.add("min(displayOrder) as displayOrder");

        String[] cs = CommonUtil.toStringArray(columns.toArray());
        return selectColumns(cs).groupBy("course").setOrderBy("displayOrder asc").<Table_english_grammar_vocabulary_book>fetchAll();
    }

    /**
     * Filters the per-course rows in memory on a range open at the bottom and closed at the top:
     * with min 0 and max 10, orders 1 through 10 are kept and 0 is dropped.
     */
    public List<Table_english_grammar_vocabulary_book> findByDisplayOrderRange(int minOrder,int maxOrder) {

        List<Table_english_grammar_vocabulary_book> books = findFirstOfEachCourse();
        List<Table_english_grammar_vocabulary_book> result = new ArrayList<Table_english_grammar_vocabulary_book>();
        for(Table_english_grammar_vocabulary_book b : books) {
            if(b.getDisplayOrder() > minOrder && b.getDisplayOrder() <= maxOrder) {
                result.add(b);
            }
        }
        return result;
    }

    /**
     * Loads every book, lets HomeworkPlanManager build the plan tree, and keeps only the
     * EnglishGrammarPlanBean entries.
     */
    public List<EnglishGrammarPlanBean> findPlans() {
        List<Table_english_grammar_vocabulary_book> books = findAllAs(Table_english_grammar_vocabulary_book.class);
        List<AbstractPlan> plans = HomeworkPlanManager.getInstance().buildPlanTree(books);
        List<EnglishGrammarPlanBean> result = CommonUtil.filterByType(plans,EnglishGrammarPlanBean.class);
        return result;
    }



    /**
     * Sorts a copy, so the caller's list keeps its order, but each plan's child list is sorted in
     * place. The lock serialises concurrent calls that could reach the same child lists.
     */
    public static <T extends AbstractPlan> List<T> sortPlans(List<T> plans) {
        lock.lock();
        try {
            List<T> result = new ArrayList<T>(plans);
            Collections.sort(result, new PlanGradeComparator());
            for(AbstractPlan plan : result) {
                Collections.sort(plan.getChilds(), new PlanSubTypeComparator());
            }
            return result;
        }finally {
            lock.unlock();
        }
    }

}
