/*
 * Row model for the dict_books table describing one book: name, sub-course, grade, editions,
 * period, school version, subject, press, cover file, url, display order, new and hot flags, and a
 * start level. Unlike the unit word rows, its permission type, permission and group are stored as
 * columns and exposed through PermissionTyped.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.talrivan.corefeature.education.permission.PermissionTyped;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_dict_books extends DBModel  implements PermissionTyped, Serializable {
    public int bookid;

    @ColumnInfo(comment = "varchar")
    public String name;

    /**
     * Column lengths vary: subCourse is varchar(128), course_edition varchar(32), and the other
     * varchar fields state no length.
     */
    @ColumnInfo(comment = "varchar(128)")
    public String subCourse;

    @ColumnInfo(comment = "varchar")
    public String grade;

    @ColumnInfo(comment = "varchar(32)")
    public String course_edition;

    @ColumnInfo(comment = "varchar")
    public String period;

    @ColumnInfo(comment = "varchar")
    public String school_version;

    @ColumnInfo(comment = "varchar")
    public String subject;

    @ColumnInfo(comment = "varchar")
    public String press;

    @ColumnInfo(comment = "varchar")
    public String cover_filename;

    /**
     * url uses a text column rather than varchar.
     */
    @ColumnInfo(comment = "text")
    public String url;

    /**
     * A plain int with no ColumnInfo, like isNew, isHot and the three permission fields.
     */
    public int displayOrder;

    public int isNew;

    public int isHot;

    @ColumnInfo(comment = "varchar")
    public String course;

    /**
     * Only the getter of this field is an interface override; setPermissiontype is a plain method.
     */
    public int permissiontype;

    public String permission;

    public String permissiongroup;

    public Table_dict_books() {
    }

    @Override
    public String tableName() {
        return "dict_books";
    }

    /**
     * These accessors appear before the start_level declaration, which Java allows because a
     * field's scope covers the whole class.
     */
    public String getStart_level() {
        return start_level;
    }

    public void setStart_level(String start_level) {
        this.start_level = start_level;
    }

    /**
     * Declared after its accessors; like most of the descriptive fields, it is a varchar column.
     */
    @ColumnInfo(comment = "varchar")
    public String start_level;


    /**
     * Anchored with ^ and $, so only the exact name dict_books matches, even under a find-style
     * search.
     */
    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("^dict_books$");
    }

    public String getCourse() {
        return course;
    }

    public int getBookid() {
        return bookid;
    }

    public String getSchool_version() {
        return school_version;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getPeriod() {
        return period;
    }

    public String getSubject() {
        return subject;
    }

    public String getPress() {
        return press;
    }

    public String getCover_filename() {
        return cover_filename;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public void setSchool_version(String school_version) {
        this.school_version = school_version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public void setCover_filename(String cover_filename) {
        this.cover_filename = cover_filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    /**
     * Permission accessors read and write the stored fields directly and apply no default when a
     * value is null.
     */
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

    public String getSubCourse() {
        return subCourse;
    }

    public void setSubCourse(String subCourse) {
        this.subCourse = subCourse;
    }
}
