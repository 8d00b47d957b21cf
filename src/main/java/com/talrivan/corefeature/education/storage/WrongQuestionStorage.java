/*
 * Records wrong answers as question_wrong rows tagged with the model's uid and tracks their review
 * state in the reviewCount column. saveScore passes each wrong item of a score to saveWrongable.
 * Review queries pick rows by reviewCount range, and updateReviewResult sets a row to 1 on success
 * or -1 on failure. Several list and count queries leave out rows whose questiontype contains $44.
 */
package com.talrivan.corefeature.education.storage;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.SqlBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题记录存储器，封装question_wrong表的增删改查操作，数据按用户隔离。
 */
public class WrongQuestionStorage extends DBModelStorage<Table_question_wrong> {

    /**
     * 构造函数
     *
     * @param database 数据库
     * @param dbModel 模型
     */
    public WrongQuestionStorage(SqlDatabase database, Table_question_wrong dbModel) {
        super(database, dbModel);
    }

    /**
     * 保存错题
     *
     * @param model 成绩对象
     */
    public void saveScore(Score<?> model) {
        //如果有错题,更新错题
        if (model.getWrongQuestions() != null) {
            // everyWrong passes each wrong item, and every stored row takes the score's type,
            // subType and questionType.
            model.everyWrong(wrongable -> saveWrongable(wrongable, model.getType(), model.getSubType(), model.getQuestionType()));
        }
    }
    


    /**
     * 保存错题
     *
     * @param w1 错题
     * @param type 类型
     * @param subType 子类型
     * @param exerciseType 题目类型
     */
    public void saveWrongable(Wrongable w1, int type, String subType, String exerciseType) {
        Table_question_wrong r2 = new Table_question_wrong(w1.getWrong_uuid(),
                System.currentTimeMillis(), System.currentTimeMillis(),
               type, subType, exerciseType, w1.toJson(), w1.takeTime(), getModel().getUid(), w1.questionuuid());
        // Tikuable items with a result URI get reviewCount -999. That keeps them out of
        // listDueForReview's -1 to 0 range but still below listNotReviewed's bound of 1.
        if (w1 instanceof Tikuable && TikuQuestionHelper.getInstance().hasResultUri((Tikuable)w1)) {
            r2.setReviewCount(-999);
        }
        // A conflicting existing row is kept as it is; the create and update times above are both
        // set to now.
        insertIgnore(r2);
    }

    /**
     * 获取错题
     *
     * @param uuid 唯一标识
     * @return 错题记录
     */
    public Table_question_wrong getByUuid(String uuid) {
        return withArgs("uuid=?", uuid).first();
    }

    /**
     * 删除错题
     *
     * @param uuid 唯一标识
     */
    public void deleteByUuid(String uuid) {
        withArgs("uuid=?", uuid).delete();
    }

    /**
     * 按uuid列表获取错题
     *
     * @return list集合
     */
    public List<Table_question_wrong> listByUuids(List<String> uuids) {
        if (!CommonUtil.isEmptyObject(uuids)) {
            return withArgs(buildInClause("`uuid`", uuids)).fetchAll();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * page is a row offset; rows come newest first.
     */
    public List<Table_question_wrong> listByTypePage(int type, int page, int pageSize) {
        return withArgs("type=? and questiontype not like '%$44%'", type).setOrderBy("createtime desc").setOffset(page).setLimit(pageSize)
                .fetchAll();
    }

    public List<Table_question_wrong> listRecent(int page, int pageSize) {
        // 排除类型3
        return withArgs("type<>? and questiontype not like '%$44%'", 3).setOrderBy("createtime desc").setOffset(page).setLimit(pageSize)
                .fetchAll();
    }

    /**
     * createtime must be strictly after from, which is inlined into the clause; the count is read
     * from totalCount on the first row, or 0 if none. Type 3 and $44 rows are left out, as in
     * listRecent.
     */
    public long countSince(long from) {
        Table_question_wrong r = withArgs("createtime>" + from + " and type<>? and questiontype not like '%$44%'", 3).selectColumns(new String[]{"count(uuid) as totalCount"}).first();
        if (r != null) {
            return r.totalCount();
        }
        return 0l;
    }

    public List<Table_question_wrong> listDueForReview(SqlBean whereClause) {
        if (whereClause != null && !CommonUtil.isEmptyObject(whereClause.getWhereClause()) && !CommonUtil.isEmptyObject(whereClause.getArgs())) {
            // Due rows have reviewCount -1 or 0; the caller's clause is wrapped in parentheses so
            // its ORs stay inside the AND.
            String sql = "reviewCount>=-1" + " and reviewCount<=0 and (" + whereClause.getWhereClause() + ")";
            // The clause is inserted at index 0 of the bean's own arg list, so the bean is changed
            // and must not be passed in a second time.
            whereClause.getArgs().add(0, sql);
            return withArgs(CommonUtil.listToObjectArray(whereClause.getArgs())).setOrderBy("createtime asc").fetchAll();
        }
        return new ArrayList<>();
    }

    public List<Table_question_wrong> listNotReviewed(SqlBean where) {
        if (where != null && !CommonUtil.isEmptyObject(where.getWhereClause()) && !CommonUtil.isEmptyObject(where.getArgs())) {
            // Any reviewCount below 1 counts, including the -999 rows that listDueForReview skips;
            // the clause is prepended to the bean's args in the same way.
            String sql = "reviewCount<1 and (" + where.getWhereClause() + ")";
            where.getArgs().add(0, sql);
            return withArgs(CommonUtil.listToObjectArray(where.getArgs())).setOrderBy("createtime asc").fetchAll();
        }
        return new ArrayList<>();
    }

    /**
     * Sets reviewCount and updatetime on the passed object and writes only those two columns for
     * its uuid.
     */
    public void updateReviewCount(Table_question_wrong table_question_wrong, int reviewCount) {
        table_question_wrong.setUpdatetime(System.currentTimeMillis());
        table_question_wrong.setReviewCount(reviewCount);
        withArgs("uuid=?", table_question_wrong.getUuid()).
                update(table_question_wrong.select("reviewCount", "updatetime"));

    }

    public void updateReviewResult(Table_question_wrong table_question_wrong, boolean success) {
        table_question_wrong.setUpdatetime(System.currentTimeMillis());
        // Success sets 1 and failure -1, so a failed row stays due for review. On success with a
        // questionuuid, every row sharing type, subType, questiontype and questionuuid is updated
        // together; otherwise only this uuid's row changes.
        if (success) {
            table_question_wrong.setReviewCount(1);
        } else {
            table_question_wrong.setReviewCount(-1);
        }
        //按照 题目id更新
        if (!CommonUtil.isEmptyObject(table_question_wrong.getQuestionuuid()) && success)
            withArgs("type=? and subType=? and questiontype=? and questionuuid=?", table_question_wrong.getType(), table_question_wrong.getSubType(), table_question_wrong.getQuestiontype(), table_question_wrong.getQuestionuuid()).
                    update(table_question_wrong.select("reviewCount", "updatetime"));
        else {
            // Reached for failures and for rows without a questionuuid.
            withArgs("uuid=?", table_question_wrong.getUuid()).
                    update(table_question_wrong.select("reviewCount", "updatetime"));
        }
    }

    /**
     * 按题目uuid前缀查询错题
     *
     * @param prefix 前缀
     * @return list集合
     */
    public List<Table_question_wrong> listByQuestionPrefix(String prefix) {
        // prefix is bound with a trailing %, so any % or _ inside it also act as wildcards.
        return withArgs("questionuuid like ?", prefix + "%").setOrderBy("createtime desc").fetchAll();
    }

    public List<Table_question_wrong> listByTypeAndSubType(int type, String subType) {
        return withArgs("type=? and subType=? and questiontype not like '%$44%'", type, subType).setOrderBy("createtime desc").fetchAll();
    }
    /**
     * Unlike listByTypeAndSubType, no $44 filter applies here, because questiontype is matched
     * exactly.
     */
    public List<Table_question_wrong> listByTypeSubTypeAndQuestionType(int type, String subType, String questiontype) {
        return withArgs("type=? and subType=? and questiontype=?", type, subType, questiontype).setOrderBy("createtime desc").fetchAll();
    }

    public void deleteByType101() {
        // Removes every row with type 101.
        withArgs("type=?", 101).delete();
    }
}
