/*
 * Row model for a per-user table whose name is table_custom_tikuread_ followed by a uid, storing
 * text content keyed by scoreUUID together with create and update times. The uid is marked ignored
 * as a column and is used only to build the table name.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_custom_tikuread extends DBModel implements Serializable {
    @ColumnInfo(readOnly = true, comment = "varchar(128)")
    public String scoreUUID;

    @ColumnInfo(comment = "text")
    public String content;

    public long createtime;

    public long updatetime;

    @ColumnInfo(ignored = true)
    String uid;

    /**
     * Only this constructor sets uid; the other two leave it null, so tableName() then returns
     * table_custom_tikuread_null.
     */
    public Table_custom_tikuread(String uid){
        this.uid = uid;
    }

    public String getUid(){
        return this.uid;
    }
    @Override
    public String tableName(){
        return "table_custom_tikuread_" + uid;
    }


    /**
     * The group captures the uid suffix, and because of \S* an empty suffix also matches.
     */
    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("table_custom_tikuread_(\\S*)");
    }

    public Table_custom_tikuread(String scoreUUID, String content) {
        this.scoreUUID = scoreUUID;
        this.content = content;
    }

    public Table_custom_tikuread() {

    }

    public String getScoreUUID() {
        return scoreUUID;
    }

    public void setScoreUUID(String scoreUUID) {
        this.scoreUUID = scoreUUID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
