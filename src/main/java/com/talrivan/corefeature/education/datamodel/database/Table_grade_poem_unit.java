/*
 * Maps a row of grade_poem_unit: one poem keyed by a read-only uuid and placed by an int gid and
 * an int unitid. It holds title, dynasty and author as varchar columns and content and remarks as
 * text columns. Permission and permissiongroup are stored per row and exposed through
 * PermissionInfo. Apart from accessors, the only behaviour is the table name, which tableName and
 * the literal pattern both give as grade_poem_unit.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.talrivan.corefeature.education.permission.PermissionInfo;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * One poem of a poem game level; content and remarks are stored encrypted. Units take their
 * level's permission when listed.
 */
public class Table_grade_poem_unit extends DBModel implements PermissionInfo, Serializable {

    /**
     * Column marked readOnly in the mapping; it is the only string key of the row.
     */
    @ColumnInfo(comment = "varchar", readOnly = true)
    String uuid;
    /**
     * Same int type and name as Table_grade_poem.gid.
     */
    int gid;
    int unitid;
    /**
     * Short fields declared as varchar; the long poem text and notes below use text columns.
     */
    @ColumnInfo(comment = "varchar")
    String title;
    @ColumnInfo(comment = "varchar")
    String dynasty;
    @ColumnInfo(comment = "varchar")
    String author;
    /**
     * Content and remarks are declared as text, so their length is not capped the way a sized
     * varchar would cap it.
     */
    @ColumnInfo(comment = "text")
    String content;
    @ColumnInfo(comment = "text")
    String remarks;
    /**
     * Sized columns of 128 characters, the same declaration every table here uses for permission
     * and permissiongroup.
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDynasty() {
        return dynasty;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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
        return "grade_poem_unit";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("grade_poem_unit");
    }
}
