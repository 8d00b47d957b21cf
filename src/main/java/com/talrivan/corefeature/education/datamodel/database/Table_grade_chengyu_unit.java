/*
 * Maps a row of grade_chengyu_unit: one idiom entry keyed by a read-only uuid and placed by an int
 * gid and an int unitid. The idiom text, meaning and story are held in the text columns n, means
 * and history. The class has no logic beyond accessors, the PermissionInfo fields and the table
 * name. The table name and its pattern are the same literal text.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.talrivan.corefeature.education.permission.PermissionInfo;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * One idiom of a chengyu game level: n is the idiom, means and history its meaning and story
 * (stored encrypted). Units take their level's permission when listed.
 */
public class Table_grade_chengyu_unit extends DBModel implements PermissionInfo, Serializable {

    @ColumnInfo(comment = "varchar", readOnly = true)
    String uuid;
    /**
     * Same int type and name as Table_grade_chengyu.gid.
     */
    int gid;
    /**
     * An int here, unlike the string unitid of Table_english_grammar_vocabulary_unit, so no prefix
     * test applies to it.
     */
    int unitid;
    /**
     * The three content columns are declared as text, while the uuid and permission columns are
     * varchar.
     */
    @ColumnInfo(comment = "text")
    String n;
    @ColumnInfo(comment = "text")
    String means;
    @ColumnInfo(comment = "text")
    String history;
    /**
     * Held per row, like the level's own permission fields, and read and written through the
     * PermissionInfo accessors.
     */
    @ColumnInfo(comment = "varchar(128)")
    String permission;
    @ColumnInfo(comment = "varchar(128)")
    String permissiongroup;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getMeans() {
        return means;
    }

    public void setMeans(String means) {
        this.means = means;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public void setPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public String getPermissiongroup() {
        return permissiongroup;
    }

    @Override
    public void setPermissiongroup(String permissiongroup) {
        this.permissiongroup = permissiongroup;
    }

    @Override
    public String tableName() {
        return "grade_chengyu_unit";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("grade_chengyu_unit");
    }
}
