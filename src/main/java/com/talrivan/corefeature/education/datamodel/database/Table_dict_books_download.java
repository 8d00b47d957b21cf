/*
 * Row model for the dict_books_download table, holding a key_ together with course, book id and
 * course edition. key_ is read-only and has no setter, so apart from direct field access only the
 * four-argument constructor sets it.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_dict_books_download extends DBModel implements Serializable {

    @ColumnInfo(comment = "varchar", readOnly = true)
    public String key_;

    @ColumnInfo(comment = "varchar")
    public String course;//课程

    public int bookid;

    @ColumnInfo(comment = "varchar(32)")
    public String course_edition;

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

    public String getCourse_edition() {
        return course_edition;
    }

    public void setCourse_edition(String course_edition) {
        this.course_edition = course_edition;
    }

    public String getKey_() {
        return key_;
    }

    public Table_dict_books_download() {
    }

    /**
     * The no-argument constructor leaves every field null or zero.
     */
    public Table_dict_books_download(String key_,String course,int bookid,String course_edition){
        this.key_ = key_;
        this.course = course;
        this.bookid = bookid;
        this.course_edition = course_edition;

    }

    @Override
    public String tableName() {
        return "dict_books_download";
    }


    /**
     * Literal name with no anchors, like the chinese_download_unit pattern and unlike the anchored
     * dict_books pattern.
     */
    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("dict_books_download");
    }
}
