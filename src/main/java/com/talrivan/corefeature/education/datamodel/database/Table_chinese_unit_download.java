/*
 * Row model for the chinese_download_unit table, where each row holds a key_ plus course, book id,
 * unit id and unit edition. Column types come from the ColumnInfo comments, and key_ is marked
 * read-only.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_chinese_unit_download extends DBModel implements Serializable {

    @ColumnInfo(comment = "varchar", readOnly = true)
    public String key_;

    @ColumnInfo(comment = "varchar")
    public String course;//课程

    public int bookid;

    @ColumnInfo(comment = "varchar")
    public String unitid;

    @ColumnInfo(comment = "varchar(32)")
    public String unit_edition;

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

    public String getUnit_edition() {
        return unit_edition;
    }

    public void setUnit_edition(String unit_edition) {
        this.unit_edition = unit_edition;
    }

    public String getKey_() {
        return key_;
    }

    public void setKey_(String key_) {
        this.key_ = key_;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public Table_chinese_unit_download() {
    }

    /**
     * Fills every column in one call; the no-argument constructor leaves every field null or zero.
     */
    public Table_chinese_unit_download(String key_, String course, int bookid, String unitid, String unit_edition){
        this.key_ = key_;
        this.course = course;
        this.bookid = bookid;
        this.unitid = unitid;
        this.unit_edition = unit_edition;

    }

    @Override
    public String tableName() {
        return "chinese_download_unit";
    }


    /**
     * Literal pattern for the one fixed table name; it has no ^ or $ anchors, unlike the
     * dict_books patterns, so a find-style search would also accept longer names that contain it.
     */
    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("chinese_download_unit");
    }
}
