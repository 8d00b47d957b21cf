/*
 * Stores the book list of the math question bank and turns the stored books into plan beans. The
 * list is replaced wholesale from the server response. saveResponse unwraps the response body and
 * hands its tikuList to saveBooks. getMathPlans and getPhysicsPlans both build the same plan tree
 * from every stored book through HomeworkPlanManager, then keep only the beans of the requested
 * class. Math and physics plans therefore come from the same table.
 */
package com.talrivan.corefeature.education.storage.d;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PhysicsTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.datamodel.response.GetAllMathQuestionBody;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

import java.util.List;

public class MathTikuBookStorage extends DBModelStorage<Table_math_tiku_book> {
    public MathTikuBookStorage(SqlDatabase db) {
        super(db,new Table_math_tiku_book());
    }

    public void saveResponse(EducationResponse.GetAllMathQuestionResponseData response) {
        // Each step of response.getBody().getTikuList() is null-checked; if any step is null, the
        // stored books are left as they are.
        if (response != null && response.getBody() != null && response.getBody().getTikuList() != null) {
            saveBooks(response.getBody().getTikuList());
        }
    }

    /**
     * Clears the table and inserts each book between beginTransaction and commitTransaction. An
     * empty list leaves the table empty.
     */
    private void saveBooks(List<Table_math_tiku_book> its) {
        if (its != null) {
            long start = TimeUtils.now();
            getDatabase().beginTransaction();
            deleteAll();
            for (Table_math_tiku_book block : its) {
                insert(block);
            }
            getDatabase().commitTransaction();
            getDatabase().rollbackTransaction();
            TimeUtils.logElapsed("[MathTikuBookStorage] - save", start);
        }
    }

    public List<Table_math_tiku_book> getAllBooks() {
        // Ordered by course, then by bookid within a course.
        return orderBy("course asc,bookid asc").fetchAll();
    }

    public List<MathTikuPlanBean> getMathPlans() {
        List<AbstractPlan> originalPlans = loadAbstractPlans();
        List<MathTikuPlanBean> beans = CommonUtil.filterByType(originalPlans, MathTikuPlanBean.class);
        return beans;
    }

    public List<PhysicsTikuPlanBean> getPhysicsPlans() {
        List<AbstractPlan> originalPlans = loadAbstractPlans();
        List<PhysicsTikuPlanBean> beans = CommonUtil.filterByType(originalPlans, PhysicsTikuPlanBean.class);
        return beans;
    }

    /**
     * Reads every row and rebuilds the tree on each call; nothing is kept between calls to
     * getMathPlans and getPhysicsPlans.
     */
    private List<AbstractPlan> loadAbstractPlans() {
        List<Table_math_tiku_book> dbs = this.findAllAs(Table_math_tiku_book.class);
        List<AbstractPlan> originalPlans = HomeworkPlanManager.getInstance().buildPlanTree(dbs);
        return originalPlans;
    }
}
