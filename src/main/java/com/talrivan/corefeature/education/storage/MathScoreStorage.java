/*
 * Reads and writes math score rows for the uid of the table model this storage was built with.
 * saveScore replaces any row with the same uuid, derives per-question statistics into the statics
 * column, then passes the result to the pigai helpers; the pigai queries later find those rows by
 * searching statics. listByKeys builds an OR clause that listByWhere runs, and listByScores
 * collects uuids through ScoreUuidExtractor. Upload state goes from isUpload 0, found by
 * listPendingUpload, to 1, set by markUploaded.
 */
package com.talrivan.corefeature.education.storage;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.storage.db.ParamUpdateHandler;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.DateUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.SqlBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.score.ScoreStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleQuestionStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数学题成绩存储器，封装math_score表的增删改查操作：
 * <ul>
 *   <li>保存成绩及练习统计；</li>
 *   <li>按时间、类型等条件查询成绩列表；</li>
 *   <li>支持上传标记、题目更新、批改成绩查询。</li>
 * </ul>
 */
public class MathScoreStorage extends DBModelStorage<Table_math_score> {

    /**
     * 构造函数
     * @param staticsDb 数据库
     * @param dbModel 模型
     */
    public MathScoreStorage(SqlDatabase staticsDb, Table_math_score dbModel) {
        super(staticsDb, dbModel);
    }

    /**
     * 保存成绩
     * @param model 模型
     * @return true表示成功，false表示失败
     */
    public boolean saveScore(Score<?> model) {
        boolean flag = false;
        if (model != null && model.getQuestions() != null) {
            // 已有相同uuid的成绩时先删除
            if (!CommonUtil.isEmptyObject(model.getUuid()) && getByUuid(model.getUuid()) != null) {
                // Removing the old row lets the insertIgnore below store the new data instead of
                // being ignored in favour of the old row.
                deleteByUuid(model.getUuid());
            }

            // Statistics hold the train type, the save time in milliseconds and one entry per
            // question with 1 for correct and 0 for wrong; the pigaiV1 flag is set only when the
            // score has a pigai record.
            ScoreStaticsBean scoreStaticsBean = new ScoreStaticsBean();
            scoreStaticsBean.setTrainType(model.getTrainType());
            scoreStaticsBean.setRealTime(System.currentTimeMillis());
            scoreStaticsBean.setList(new ArrayList<>());
            if (model.findPigai() != null) {
                scoreStaticsBean.setPigaiV1(true);
            }
            for (Wrongable q : model.getQuestions()) {
                scoreStaticsBean.getList().add(new SimpleQuestionStaticsBean(q.questionuuid(),
                        q.correct() ? 1 : 0));
            }

            // The right count is questionCount minus wrongQuestionCount, so 10 questions with 3
            // wrong store 10, 7 and 3; the uid comes from this storage's model, not from the
            // score.
            Table_math_score r = new Table_math_score(model.getUuid(), model.getCreatetime(),
                    model.getUpdatetime(), model.getType(), model.getSubType(), model.getQuestionType(),
                    model.getTitle(),
                    model.getScore(), model.toQuestionJson(),getModel().getUid(), model.getTakeTime(), JsonUtil.serialize(scoreStaticsBean),
                    model.questionCount(), model.questionCount() - model.wrongQuestionCount(),
                    model.wrongQuestionCount());
            flag = insertIgnore(r);

            // The model gets the same realTime that went into statics, so the caller and the
            // stored statistics agree on the save moment.
            model.setRealCreatetime(scoreStaticsBean.getRealTime());

            TikuQuestionHelper.getInstance().handlePigaiResult(r.getUuid());

            // 保存批改信息
            UserDataManager.getInstance().recordPigaiGroup(model.findPigai());
        }
        // False when model or its question list is null, otherwise the insertIgnore result.
        return flag;
    }

    /**
     * 更新题目信息
     */
    public void updateQuestions(Score model) {
        // Only questions and updatetime are selected for writing, so the other columns of the row
        // with this uuid keep their values.
        Table_math_score r = new Table_math_score(getModel().getUid());
        r.setUuid(model.getUuid());
        r.setQuestions(model.toQuestionJson());
        r.setUpdatetime(System.currentTimeMillis());
        withArgs("uuid=?", r.getUuid()).update(r.select("questions", "updatetime"));
    }

    /**
     * 删除成绩
     */
    public void deleteByUuid(String uuid) {
        withArgs("uuid=?", uuid).delete();
    }

    /**
     * 获取成绩表list
     * @return list集合
     */
    public List<Table_math_score> listByCreateTime(long startTime, long endTime) {
        // The range is half-open: a row at startTime is included and one at endTime is not.
        // Results come newest first.
        return withArgs("createtime>=? and createtime<?", startTime, endTime).setOrderBy("createtime desc").fetchAll();
    }

    /**
     * The values in subTypes are matched against the type column. page is a start index into the
     * list of type/subType groups, not a page number: with 5 groups, page 2 and pageSize 2 read
     * groups 2 and 3, and each group adds all of its rows, newest first.
     */
    public List<Table_math_score> listBySubTypes(int[] subTypes, int page, int pageSize, boolean isToday) {
        // 先按类型和子类型分组，再逐组取出成绩
        String where = "subType is not null and type in (" + toSqlValues(toObjectArray(subTypes)) + ")";
        ParamUpdateHandler paramUpdateHandler = withArgs(where);

        // With isToday only groups that have rows since today's start are listed, but the
        // per-group fetch below returns all of that group's rows.
        List<Table_math_score> groups = (isToday ? withArgs(where + " and createtime >=?", DateUtil.todayStart().getTime()) : paramUpdateHandler).
                selectColumns(new String[]{"type, subType, createtime"}).groupBy(new String[]{"type,subType"}).
                setOrderBy("createtime desc").fetchAll();
        List<Table_math_score> rs = new ArrayList<>();
        for (int i = page; i < Math.min(groups.size(), page + pageSize); i++) {
            List<Table_math_score> rs2 = withArgs("type=? and subType=?", groups.get(i).getType(), groups.get(i).getSubType()).setOrderBy("createtime desc").fetchAll();
            rs.addAll(rs2);
        }
        return rs;
    }
    public List<Table_math_score> listTodayByTypeAndSubType(int type, String subType) {
        return withArgs("type=? and subType=? and createtime >=?", type, subType,
                DateUtil.todayStart().getTime()).fetchAll();

    }

    public List<Table_math_score> listByTypes(Object[] types, String subType) {

        return  withArgs("subType=? and `type` in (" + toSqlValues(types) + ")", subType).fetchAll();
    }

    public List<Table_math_score> listByTypeAndSubType(int type, String subType) {
        return withArgs("type=? and subType=?", type, subType).fetchAll();
    }

    public List<Table_math_score> listPigaiPage(int type, List<String> subTypes, int page, int pageSize) {
        // Pigai rows are those whose statics text contains pigaiV1, the flag saveScore sets. They
        // are ordered by last update, and page is used as a row offset.
        return withArgs("type=? and " + buildInClause("subType", subTypes) + " and `statics` like '%pigaiV1%'", type).setOrderBy("updatetime desc")
                .setOffset(page).setLimit(pageSize)
                .fetchAll();
    }

    public long countPigai(int type, List<String> subTypes) {
        // Uses the same filter as listPigaiPage. The count is read from the first row's
        // totalCount, and 0 is returned when no row comes back.
        DBModel model = withArgs("type=? and " + buildInClause("subType", subTypes) + " and `statics` like '%pigaiV1%'", type).selectColumns(new String[]{"count(`uuid`) as totalCount"}).first();
        if (model != null) {
            return model.totalCount();
        }
        return 0l;
    }

    public Table_math_score getByUuid(String uuid) {
        return withArgs("uuid=?", uuid).first();
    }
    public Table_math_score getByCreateTimeAndTakeTime(long createTime, long takeTime) {
        return withArgs("createtime=? and taketime=?", createTime, takeTime).first();
    }

    public List<Table_math_score> listAllByTypeAndSubType(int type, String subType) {
        return withArgs("type=? and subType=?", type, subType).fetchAll();
    }

    public List<Table_math_score> listPendingUpload(int maxQuery) {
        // Pending means isUpload is 0, score is at least 100, and subType and questiontype are
        // both set; at most maxQuery rows are returned.
        return withArgs("subType is not null and questiontype is not null and isUpload=? and score>=?", 0, 100).setOffset(0)
                .setLimit(maxQuery).fetchAll();
    }

    public boolean markUploaded(String uuid) {
        Table_math_score r = new Table_math_score(getModel().getUid());
        r.setIsUpload(1);
        return withArgs("uuid=?", uuid).update(r.select("isUpload"));
    }

    /**
     * 按类型键查找成绩，同时匹配自定义子类型。
     */
    public List<Table_math_score> listByKeys(List<String> keys, long from, long to) {
        // Each key adds one OR group that binds three values: its type, its subType, and custom:
        // plus the subType. Two keys give two groups and six args, and the leading or is stripped.
        // With no keys the args are empty, so listByWhere returns an empty list.
        StringBuilder sb = new StringBuilder();
        List<Object> whereArgs = new ArrayList<>();
        //类型和子类型组合过滤
        for (String key : keys) {
            int t = TrainHelper.KeyBuilder.typeOfTypedKey(key);
            String s = TrainHelper.KeyBuilder.subTypeOfTypedKey(key);
            sb.append(" or (type=? and (subType=? or subType=?))");
            whereArgs.add(t);
            whereArgs.add(s);
            whereArgs.add("custom:" + s);
        }
        return listByWhere(new SqlBean(CommonUtil.stripPrefix(sb.toString(), " or "), whereArgs), from, to);
    }

    public List<Table_math_score> listByWhere(SqlBean whereClause, long from, long to) {
        if (whereClause != null && !CommonUtil.isEmptyObject(whereClause.getWhereClause()) && !CommonUtil.isEmptyObject(whereClause.getArgs())) {
            List<Object> whereArgs = whereClause.getArgs();
            // The always-false 1<>1 term leaves the meaning of the OR chain unchanged. Parentheses
            // go in before the time filter so the AND covers every OR group, and the filter is
            // skipped when to is not after from.
            String sql = "1<>1 or " + whereClause.getWhereClause();
            if (to > from) {
                sql = "(" + sql + ") and  createtime>=" + from + " and createtime<" + to;
            }
            // withArgs receives the clause as the first element followed by the bound values, so
            // the array is one longer than the arg list.
            Object[] args = new Object[whereArgs.size() + 1];
            args[0] = sql;
            int i = 1;
            for (Object arg : whereArgs) {
                args[i] = arg;
                i++;
            }
            List<Table_math_score> rs = withArgs(args).fetchAll();
            return rs;
        }
        // A null bean, an empty clause or empty args give an empty list without running a query.
        return new ArrayList<>();
    }

    public List<Table_math_score> listByScores(List<SimpleScore> scores) {
        if (!CommonUtil.isEmptyObject(scores)) {
            List<String> uuids = CommonUtil.extractKeys(scores, new ScoreUuidExtractor(this));
            // Returns rows for the scores' uuids in ascending createtime; null or empty scores
            // give an empty list.
            List<Table_math_score> rs = withArgs(buildInClause("uuid", uuids)).setOrderBy("createtime asc").queryAs(Table_math_score.class);
            return rs;
        }
        return new ArrayList<>();
    }

    public List<Table_math_score> listPage(int from, int size) {
        // from is a row offset, not a page number.
        return orderBy("createtime asc").setOffset(from).setLimit(size).queryAs(Table_math_score.class);
    }

}
