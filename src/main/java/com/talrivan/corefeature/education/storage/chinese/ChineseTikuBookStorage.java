/*
 * Mirrors the tiku book list from the Chinese course response into a local table and turns the
 * stored rows into homework plans. saveBooks swaps the whole table for the new list in one
 * transaction. Each plan getter rebuilds the full plan tree through HomeworkPlanManager from every
 * stored row, then keeps only the plans of one type.
 */
package com.talrivan.corefeature.education.storage.chinese;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.bean.AllChineseCourseDetail;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.ChineseTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.HistoryTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

import java.util.List;

public class ChineseTikuBookStorage extends DBModelStorage<Table_chinese_tiku_book> {
    public ChineseTikuBookStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase,new Table_chinese_tiku_book());
    }

    /**
     * Without a tiku list nothing is touched, so a response lacking it keeps the books already
     * stored.
     */
    public void saveCourses(EducationResponse.GetAllChineseCourseResponseData data) {
        if (data != null && data.getBody() != null && data.getBody().getTikuList() != null) {
            this.saveBooks(data.getBody().getTikuList());
        }

    }

    private void saveBooks(List<Table_chinese_tiku_book> modelList) {
        if (modelList != null) {
            long starttm = TimeUtils.now();
            this.getDatabase().beginTransaction();
            this.deleteAll();

            for (Table_chinese_tiku_book t : modelList) {
                this.insert(t);
            }

            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
            TimeUtils.logElapsed("[ChineseTikuBookStorage] - save", starttm);
        }

    }

    public List<Table_chinese_tiku_book> getAllBooks() {
        return this.orderBy("course asc,bookid asc").fetchAll();
    }

    public List<ChineseTikuPlanBean> getChineseTikuPlans() {
        return CommonUtil.filterByType(this.buildPlans(), ChineseTikuPlanBean.class);
    }

    /**
     * Both getters reread the table and rebuild the tree on every call, so a caller needing both
     * types pays for two full reads.
     */
    public List<HistoryTikuPlanBean> getHistoryTikuPlans() {
        return CommonUtil.filterByType(this.buildPlans(), HistoryTikuPlanBean.class);
    }

    private List<AbstractPlan> buildPlans() {
        List<Table_chinese_tiku_book> bookList = this.findAllAs(Table_chinese_tiku_book.class);
        // The raw List cast hands the table rows to buildPlanTree as plan input; the public
        // getters split the returned list by type with filterByType.
        List<AbstractPlan> toptreeNodes = HomeworkPlanManager.getInstance().buildPlanTree((List)bookList);
        return toptreeNodes;
    }
}
