/*
 * Database model of a chinese text book for the chinese_book table, built on DBModel and described
 * field by field with ColumnInfo. Plain fields are columns, comment gives a column's sql type, and
 * _id and coverUrl carry the readOnly and ignored flags. The permission fields are exposed through
 * PermissionTyped, so permission code can read the book directly.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.talrivan.corefeature.education.permission.PermissionTyped;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A chinese text book: its grade, edition and cover; coverUrl is filled when the books are loaded.
 */
public class Table_chinese_book extends DBModel implements PermissionTyped, Serializable {

    @ColumnInfo(readOnly = true)
    int _id;
    /**
     * Several fields are public, so code can read and set them directly without the setters.
     */
    @ColumnInfo(comment = "varchar")
    public String course;
    public int bookid;
    @ColumnInfo(comment = "varchar")
    String name;
    @ColumnInfo(comment = "varchar(128)")
    String subCourse;
    @ColumnInfo(comment = "varchar")
    public String grade;
    @ColumnInfo(comment = "varchar(32)")
    public String course_edition;
    @ColumnInfo(comment = "varchar")
    String period;
    @ColumnInfo(comment = "varchar")
    public String school_version;
    @ColumnInfo(comment = "varchar")
    public String press;
    @ColumnInfo(comment = "varchar")
    String cover_filename;
    /**
     * Flagged ignored; within this class its value is set only through setCoverUrl.
     */
    @ColumnInfo(ignored = true)
    String coverUrl;
    /**
     * Unannotated int fields default to 0 on a new object.
     */
    int displayOrder;
    int isNew;
    int isHot;
    /**
     * permissiontype, permission and permissiongroup back the PermissionTyped methods below.
     */
    int permissiontype;
    @ColumnInfo(comment = "varchar(128)")
    String permission;
    @ColumnInfo(comment = "varchar(128)")
    String permissiongroup;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubCourse() {
        return subCourse;
    }

    public void setSubCourse(String subCourse) {
        this.subCourse = subCourse;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCourse_edition() {
        return course_edition;
    }

    public void setCourse_edition(String course_edition) {
        this.course_edition = course_edition;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSchool_version() {
        return school_version;
    }

    public void setSchool_version(String school_version) {
        this.school_version = school_version;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public String getCover_filename() {
        return cover_filename;
    }

    public void setCover_filename(String cover_filename) {
        this.cover_filename = cover_filename;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    @Override
    public int getPermissiontype() {
        return permissiontype;
    }

    public void setPermissiontype(int permissiontype) {
        this.permissiontype = permissiontype;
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
     * tableName and tableNamePattern must name the same table; the pattern has no regex special
     * characters, so it stands for the name itself.
     */
    @Override
    public String tableName() {
        return "chinese_book";
    }

    @Override
    public Pattern tableNamePattern() {
        // A new Pattern is compiled on each call.
        return Pattern.compile("chinese_book");
    }
}
