/*
 * Maps one row of a per-user review table: each instance names its table by appending the uid
 * given to the one-argument constructor, and its public fields hold the row's columns. Rows built
 * with the seven-argument or empty constructor leave uid null, so tableName then ends in "null"
 * unless uid is set from within the package. staticsBean decrypts and parses the planstatics
 * column once and keeps the result, while unitKey and bookKey derive grouping keys from type,
 * subType and questiontype through TrainHelper.KeyBuilder.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_question_review extends DBModel implements Serializable {

    @ColumnInfo(ignored = true)
    String uid;

    public Table_question_review(String uid) {
        this.uid = uid;
    }

    public Table_question_review(String uuid, long createtime, int type, String subType, String questiontype, String planstatics, String questionuuid) {
        this.uuid = uuid;
        this.createtime = createtime;
        this.type = type;
        this.subType = subType;
        this.questiontype = questiontype;
        this.planstatics = planstatics;
        this.questionuuid = questionuuid;
    }

    public Table_question_review() {
    }

    @Override
    public String tableName() {
        // Per-user name: for uid "u1" this gives "Table_question_review_u1".
        return "Table_question_review_" + uid;
    }

    @Override
    public Pattern tableNamePattern() {
        // Matches any table of this kind; the group captures the non-whitespace suffix after
        // "Table_question_review_", e.g. "u1".
        return Pattern.compile("Table_question_review_(\\S*)");
    }

    @ColumnInfo(readOnly = true)
    public String uuid;
    public long createtime;
    public int type;
    public String subType;
    public String questiontype;
    @ColumnInfo(comment = "text")
    public String planstatics;
    public String questionuuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public String getPlanstatics() {
        return planstatics;
    }

    public void setPlanstatics(String planstatics) {
        this.planstatics = planstatics;
    }

    public String getQuestionuuid() {
        return questionuuid;
    }

    public void setQuestionuuid(String questionuuid) {
        this.questionuuid = questionuuid;
    }
    /**
     * Holds the parsed planstatics after the first staticsBean() call and stays null until then.
     */
    KeyValueBean staticsBean;
    /**
     * On first use, decrypts planstatics with CryptoHelper.decryptText and parses the JSON into a
     * KeyValueBean. Later calls return that cached bean even if setPlanstatics has changed the
     * column since, so a fresh instance is needed to see new statistics.
     */
    public KeyValueBean staticsBean(){
        if (staticsBean == null){
            staticsBean =  JsonUtil.parseAs( CryptoHelper.decryptText(getPlanstatics()),KeyValueBean.class);
        }
        return  staticsBean;
    }

    /**
     * Key built from type, subType and questiontype; bookKey leaves out questiontype, so rows that
     * differ only in questiontype share one book key.
     */
    public String unitKey() {
        return TrainHelper.KeyBuilder.keyOf(type, subType, questiontype);
    }

    public String bookKey() {
        return TrainHelper.KeyBuilder.typedKey(type, subType);
    }

}
