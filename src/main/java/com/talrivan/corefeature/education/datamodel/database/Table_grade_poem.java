/*
 * Maps a row of grade_poem, the poem level record with a read-only gid, a name, a course edition
 * and a display order. It has the same shape as Table_grade_chengyu. Its only behaviour is the
 * PermissionInfo accessors and the table name, which both tableName and the literal pattern give
 * as grade_poem.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.talrivan.corefeature.education.permission.PermissionInfo;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A poem game level: one grade group of poems.
 */
public class Table_grade_poem extends DBModel implements PermissionInfo, Serializable {

    /**
     * Level id, marked readOnly in the mapping. Table_grade_poem_unit carries an int gid field of
     * the same name.
     */
    @ColumnInfo(readOnly = true)
    int gid;
    @ColumnInfo(comment = "varchar")
    String name;
    @ColumnInfo(comment = "varchar(32)")
    String course_edition;
    /**
     * Plain int with no logic attached here; this class never reads or changes it.
     */
    int displayOrder;
    @ColumnInfo(comment = "varchar(128)")
    String permission;
    @ColumnInfo(comment = "varchar(128)")
    String permissiongroup;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourse_edition() {
        return course_edition;
    }

    public void setCourse_edition(String course_edition) {
        this.course_edition = course_edition;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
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

    /**
     * Must stay in step with tableNamePattern, which compiles the same text.
     */
    @Override
    public String tableName() {
        return "grade_poem";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("grade_poem");
    }
}
