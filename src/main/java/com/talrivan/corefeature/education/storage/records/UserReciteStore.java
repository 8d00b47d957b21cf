/*
 * Stores recited words per user in Table_user_recite, where one row is identified by type, name
 * and question_uuid. isDelete holds the row state: values of 0 and above are live, 1 to 4 appear
 * in the pending and recycle queries, 2 to 4 expire after set ages, and negative values come from
 * uuid-wide status moves. save merges same-name duplicates before it inserts or updates. The list
 * queries group by question_uuid or by name and keep the newest updatetime of each group, while
 * several queries pair a type with its negation.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.storage.db.QueryHandler;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.IcibaBean;
import com.talrivan.corefeature.education.datamodel.bean.SqlBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.HandlerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserReciteStore extends DBModelStorage<Table_user_recite> {

    public UserReciteStore(SqlDatabase sqlDatabase,String uid) {
        super(sqlDatabase,new Table_user_recite(uid));
    }

    /**
     * Negative types skip everything. Otherwise the method reads the live rows with the same name
     * and type, newest first, and copies the first valid simple_explain. It then merges each row's
     * parsed detail into this record's detail, encrypts the JSON and writes it to every row of
     * that type and name.
     */
    private void mergeDuplicates(Table_user_recite table_user_recite, boolean importEstimizeRecords) {
        if (table_user_recite.getType()<0){
            return;
        }
        final List<Table_user_recite> exists = listByNameAndType(table_user_recite);
        for (Table_user_recite user_recite : exists) {
            if (CommonUtil.isValid(user_recite.getSimple_explain())) {
                table_user_recite.setSimple_explain(user_recite.getSimple_explain());
                break;
            }
        }
        if (!CommonUtil.isEmptyObject(exists)) {
            // When importing, the newest live row's isDelete and isMarked replace the incoming
            // values, so an import does not reset them.
            if (importEstimizeRecords) {
                if (exists.get(0).getIsDelete() >= 0) {
                    table_user_recite.setIsDelete(exists.get(0).getIsDelete());
                    table_user_recite.setIsMarked(exists.get(0).getIsMarked());
                }
            }
            IcibaBean mergedDetail = table_user_recite.icibaBean();
            for (Table_user_recite e : exists) {
                mergedDetail.merge(e.icibaBean());
            }
            String detailJson = JsonUtil.serialize(mergedDetail);
            detailJson = CryptoHelper.encryptTextWithKey(detailJson);
            table_user_recite.setDetail(detailJson);
            // Every row of this type and name gets the same encrypted detail, not just the row
            // being saved.
            withArgs("type=? and name=?", table_user_recite.getType(), table_user_recite.getName()).update(table_user_recite.select("detail"));
        }
    }

    public void save(Table_user_recite table_user_recite, boolean importEstimizeRecords) {
        // Empty names are dropped. A missing question_uuid becomes "empty" so the three-column
        // lookup below has a value, and an updatetime of 0 takes the current time.
        if (CommonUtil.isEmptyObject(table_user_recite.getName())) {
            return;
        }
        if (CommonUtil.isEmptyObject(table_user_recite.getQuestion_uuid())) {
            table_user_recite.setQuestion_uuid("empty");
        }
        if (table_user_recite.getUpdatetime() == 0) {
            table_user_recite.setUpdatetime(System.currentTimeMillis());
        }
        // This has to run before the lookup, because it fills simple_explain, detail and possibly
        // isDelete and isMarked on the record that is then written.
        mergeDuplicates(table_user_recite, importEstimizeRecords);

        Table_user_recite old = withArgs("type=? and name=? and question_uuid=?", table_user_recite.getType(), table_user_recite.getName(), table_user_recite.getQuestion_uuid()).first();
        // An existing row keeps its createtime and gets only the six listed columns overwritten; a
        // new row gets a createtime equal to its updatetime.
        if (old != null) {
            withArgs("type=? and name=? and question_uuid=?", table_user_recite.getType(), table_user_recite.getName(), table_user_recite.getQuestion_uuid()).update(table_user_recite.select(
                    "updatetime",
                    "detail",
                    "isDelete",
                    "wrong_uuid",
                    "simple_explain",
                    "isMarked"
            ));
        } else {
            table_user_recite.setCreatetime(table_user_recite.getUpdatetime());
            insert(table_user_recite);
        }
    }

    public void updateSimpleExplain(Table_user_recite record, String explain) {
        record.setSimple_explain(explain);
        // The explanation goes to every row with this type and name, whatever its question_uuid or
        // isDelete.
        withArgs("type=? and name=?", record.getType(), record.getName()).update(record.select("simple_explain"));
    }

    public void updateDeleteState(Table_user_recite table_user_recite, int isDelete) {
        table_user_recite.setIsDelete(isDelete);
        table_user_recite.setUpdatetime(System.currentTimeMillis());
        // isDelete is written to every live row of the name and type, but the new updatetime
        // reaches only the one question row; rows that are already negative are untouched.
        withArgs("type=? and name=? and isDelete>=0", table_user_recite.getType(), table_user_recite.getName()).update(table_user_recite.select("isDelete"));
        withArgs("type=? and name=? and question_uuid=? and isDelete>=0", table_user_recite.getType(), table_user_recite.getName(), table_user_recite.getQuestion_uuid()).update(table_user_recite.select("updatetime"));
    }

    /**
     * 更新加星、收藏标记 isMarked
     **/
    public void updateMarked(int type, String name, int isMarked) {
        // An empty name returns without writing; otherwise every live row of this type and name
        // gets the mark and the current time.
        if (CommonUtil.isEmptyObject(name)) {
            return;
        }
        Table_user_recite record = new Table_user_recite();
        record.setType(type);
        record.setName(name);
        record.setIsMarked(isMarked);
        record.setUpdatetime(System.currentTimeMillis());
        withArgs("type=? and name=? and isDelete>=0", record.getType(), record.getName()).update(
                record.select(
                        "isMarked",
                        "updatetime"
                )
        );
    }

    public void deleteByQuestion(Table_user_recite table_user_recite) {
        withArgs("type=? and name=? and question_uuid=?", table_user_recite.getType(), table_user_recite.getName(), table_user_recite.getQuestion_uuid()).delete();
    }

    public void deleteByName(String name) {
        if (CommonUtil.isEmptyObject(name)) {
            return;
        }
        // Deletes only type 7 rows for the name, at any question_uuid or state.
        withArgs("type=? and name=?", 7, name).delete();
    }

    public void deleteByQuestionPrefix(Table_user_recite table_user_recite) {
        // Removes rows of the type and of its negation whose question_uuid starts with the given
        // one; for example, type 3 with uuid "u1" deletes types 3 and -3 matching "u1%".
        withArgs("(type=? or type=?) and question_uuid like ?", table_user_recite.getType(), 0 - table_user_recite.getType(), table_user_recite.getQuestion_uuid() + "%").delete();
    }

    public void clearType101() {
        // Deletes every type 101 row, whatever its state.
        withArgs("type=?", 101).delete();
    }

    /**
     * A trailing "|" is stripped and then one is appended, so "x" and "x|" both give the prefix
     * unitKeyPrefix + "x|%".
     */
    public void updateStatusesByUuid(String uuid) {
        // 得加上分割号
        uuid = CommonUtil.stripTrailing(uuid, "|") + "|";
        // 数据库like需要加%
        String perfix = HandlerUtils.unitKeyPrefix + uuid + "%";
        // 1.删除isDelete不为1、2、3、4且未收藏的记录
        // 2.匹配 HandlerUtils.unitKeyPrefix + uuid + "%"
        withArgs("question_uuid like ? and isDelete<>? and isDelete<>? and isDelete<>? and isDelete<>? and isMarked<>?", perfix, 1, 4, 2, 3, 1).delete();
        // 2.1 isDelete:1 -> -50
        Table_user_recite table_user_recite = new Table_user_recite();
        table_user_recite.setIsDelete(-50);
        withArgs("question_uuid like ? and isDelete=?", perfix, 1).update(table_user_recite.select("isDelete"));
        // 2.2 isDelete:2、3、4 -> -51
        table_user_recite = new Table_user_recite();
        table_user_recite.setIsDelete(-51);
        withArgs("question_uuid like ? and (isDelete=? or isDelete=? or isDelete=?)", perfix, 4, 2, 3).update(table_user_recite.select("isDelete"));
        // 2.3 isMarked 收藏：1 ->-49
        table_user_recite = new Table_user_recite();
        table_user_recite.setIsDelete(-49);
        // Order matters here. After the delete and the two earlier moves, only marked rows whose
        // isDelete is still 0 or above reach this step; a marked row with isDelete 1 has already
        // become -50, not -49.
        withArgs("question_uuid like ? and isDelete>=0 and isMarked=?", perfix, 1).update(table_user_recite.select("isDelete"));
    }

    /**
     * Combines live rows of the type with rows of the negated type whose isDelete is -1. Each
     * query is grouped by question_uuid and takes the newest updatetime, and unionSorted joins the
     * two results using QuestionUuidComparator. The list is then re-sorted newest first by
     * updatetime plus orderPlus(); rows from the second query carry no totalCount column.
     */
    public List<Table_user_recite> listCombinedByType(int type) {
        final QueryHandler active = withArgs("type=? and isDelete>=0", type)
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "count(name) as totalCount", "name", "type", "question_uuid")
                .groupBy("question_uuid")//根据uuid分组，并根据组中最新的updatetime排序
                .setOrderBy("updatetime desc");
        final QueryHandler change = withArgs("type=? and isDelete=?", -type, -1)
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "name", "type", "question_uuid")
                .groupBy("question_uuid")
                .setOrderBy("updatetime desc");
        List<Table_user_recite> dataList = CollectionUtils.unionSorted(active.fetchAll(), change.fetchAll(), new QuestionUuidComparator());
        Collections.sort(dataList, new UpdateTimeComparator());
        return dataList;
    }

    public List<Table_user_recite> listByQuestionAndType(String key, int type) {
        final QueryHandler active = withArgs("question_uuid=? and type=?", key, type).setOrderBy("updatetime desc");
        return active.fetchAll();
    }

    /**
     * Matches all three key columns exactly, in any isDelete state, and gives null when no row
     * exists.
     */
    public Table_user_recite findOne(String name, String question_uuid, int type) {
        final QueryHandler active = withArgs("type=? and name=? and question_uuid=?", type, name, question_uuid);
        Table_user_recite signalRecord = active.first();
        return signalRecord;
    }

    /**
     * mergeDuplicates depends on this: it returns live rows only, for any question_uuid, newest
     * first.
     */
    public List<Table_user_recite> listByNameAndType(Table_user_recite record) {
        final QueryHandler active =
                withArgs("name=? and type=? and isDelete>=0", record.getName(), record.getType())
                        .setOrderBy("updatetime desc");
        List<Table_user_recite> dataList = active.fetchAll();
        return dataList;
    }

    public List<Table_user_recite> searchByName(int type, String name, int start, int count) {
        // Wraps the name in % on both sides to search by substring, returns one row per name with
        // its newest updatetime, and pages by start and count.
        final QueryHandler active = withArgs("type=? and name like ?", type, "%" + name + "%")
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "name", "type", "question_uuid", "wrong_uuid", "detail", "simple_explain", "isMarked", "isDelete")
                .groupBy("name")
                .setOrderBy("updatetime desc").setOffset(start).setLimit(count);
        return active.fetchAll();
    }

    public List<Table_user_recite> pageByStatesAndFilter(int type, Integer[] states, SqlBean filterBy, int offset, int pageSize) {
        // Builds the clause by string concatenation. A null states array drops the isDelete
        // filter, and a non-null filterBy appends its where clause with "and".
        String whereBase = "type=" + type + " " + (states != null ? ("and isDelete in (" + toSqlValues(states) + ")") : "");
        final QueryHandler active = withArgs(filterBy != null ? (whereBase + " and " + filterBy.getWhereClause()) : whereBase)
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "name", "type", "question_uuid", "wrong_uuid", "detail", "simple_explain", "isMarked", "isDelete")
                .groupBy("name")
                .setOrderBy("updatetime desc").setOffset(offset).setLimit(pageSize);
        return active.fetchAll();
    }

    public List<Table_user_recite> pageByMarks(int type, List<Integer> marks, SqlBean filterBy, int offset, int pageSize) {
        // Works like pageByStatesAndFilter but keeps only live rows whose isMarked is in marks,
        // using buildInClause.
        String whereBase = ("type=" + type + " and isDelete>=0 and " + buildInClause("isMarked", marks));
        final QueryHandler active = withArgs(filterBy != null ? (whereBase + " and " + filterBy.getWhereClause()) : whereBase)
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "name", "type", "question_uuid", "wrong_uuid", "detail", "simple_explain", "isMarked", "isDelete")
                .groupBy("name")
                .setOrderBy("updatetime desc").setOffset(offset).setLimit(pageSize);
        return active.fetchAll();
    }

    public List<Table_user_recite> listByFilter(SqlBean filterBy) {
        // A null filter returns an empty list without querying; otherwise the query adds the
        // live-row condition to the filter clause.
        return filterBy == null ? new ArrayList<>() : withArgs(filterBy.getWhereClause() + " and isDelete>=0").fetchAll();
    }

    public List<Table_user_recite> listPendingByType(int type) {
        // Keeps only rows of the type with isDelete 1 to 4, grouped per question_uuid with a count
        // of names.
        final QueryHandler active = withArgs("type=? and (isDelete=? or isDelete=? or isDelete=? or isDelete=?)", type, 1, 2, 3, 4)
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "count(name) as totalCount", "name", "type", "question_uuid")
                .groupBy("question_uuid")//根据uuid分组，并根据组中最新的updatetime排序
                .setOrderBy("updatetime desc");
        return active.fetchAll();
    }

    public List<Table_user_recite> listMarkedByType(int type) {
        // Keeps live rows with isMarked equal to 1, grouped per question_uuid with a count of
        // names.
        final QueryHandler active = withArgs("type=? and isDelete>=0 and isMarked=1", type)
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "count(name) as totalCount", "name", "type", "question_uuid")
                .groupBy("question_uuid")//根据uuid分组，并根据组中最新的updatetime排序
                .setOrderBy("updatetime desc");
        return active.fetchAll();
    }

    public int countNames(int type) {
        // Counts distinct names by fetching one row per name and taking the list size; the
        // argument is compared against isDelete.
        final QueryHandler active = withArgs("isDelete=" + type).selectColumns("name").groupBy("name");
        return active.fetchAll().size();
    }

    public List<Table_user_recite> listRecycled() {
        // Has no type filter, so it returns rows with isDelete 2, 3 or 4 across all types, one per
        // name.
        final QueryHandler active = withArgs("isDelete=2" + " OR isDelete=3" + " OR isDelete=4")
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "name", "type", "question_uuid", "wrong_uuid", "detail", "simple_explain", "isMarked", "isDelete")
                .groupBy("name")//根据name分组，并根据组中最新的updatetime排序
                .setOrderBy("updatetime desc");
        return active.queryAs(Table_user_recite.class);
    }

    public List<Table_user_recite> listExpiredRecycle() {
        final long now = System.currentTimeMillis();
        // Ages are milliseconds before now: isDelete 2 expires after 3600000 (one hour), 3 after
        // 86400000 (one day) and 4 after 259200000 (three days). Each clause string extends the
        // previous one with OR.
        final String clause2 = "(isDelete=2 and updatetime<" + (now - 3600000L) + ")";
        final String clause3 = clause2 + " OR (isDelete=3 and updatetime<" + (now - 86400000L) + ")";
        final String clause4 = clause3 + " OR (isDelete=4 and updatetime<" + (now - 259200000L) + ")";
        final QueryHandler active = withArgs(clause4)
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "name", "type", "question_uuid", "wrong_uuid", "detail", "simple_explain", "isMarked", "isDelete")
                .groupBy("name")//根据name分组，并根据组中最新的updatetime排序
                .setOrderBy("updatetime desc");
        return active.queryAs(Table_user_recite.class);
    }

    public List<Table_user_recite> listExpiredShort() {
        final long now = System.currentTimeMillis();
        final String clause2 = "(isDelete=2 and updatetime<" + (now - 3600000L) + ")";
        final String clause3 = clause2 + " OR (isDelete=3 and updatetime<" + (now - 86400000L) + ")";
        // This is the only difference from listExpiredRecycle: isDelete 4 expires after 43200000
        // ms, which is twelve hours.
        final String clause4 = clause3 + " OR (isDelete=4 and updatetime<" + (now - 43200000L) + ")";
        final QueryHandler active = withArgs(clause4)
                .selectColumns("max(`updatetime`) as updatetime", "createtime", "name", "type", "question_uuid", "wrong_uuid", "detail", "simple_explain", "isMarked", "isDelete")
                .groupBy("name")//根据name分组，并根据组中最新的updatetime排序
                .setOrderBy("updatetime desc");
        return active.queryAs(Table_user_recite.class);
    }

    public long countActive() {
        // Counts live rows of all types; if no row comes back, the result is 0.
        final QueryHandler active = withArgs("isDelete>=0").selectColumns("count(0) as totalCount");
        Table_user_recite totalCount = active.first();
        return totalCount != null ? totalCount.totalCount() : 0;
    }

    public List<Table_user_recite> listByUuidPrefix(String uuid) {
        // Uses the same prefix rule as updateStatusesByUuid but returns matching rows in any
        // state.
        uuid = CommonUtil.stripTrailing(uuid, "|") + "|";
        String perfix = HandlerUtils.unitKeyPrefix + uuid + "%";
        return withArgs("question_uuid like ?", perfix).fetchAll();
    }

}
