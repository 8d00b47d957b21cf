/*
 * Groups Chinese course data into one holder: a cover path, a base URL, and lists of
 * Table_grade_chengyu, Table_grade_poem, Table_chinese_book and Table_chinese_tiku_book rows.
 * Every method is a plain getter or setter over a package-private field, with no checks and no
 * derived state.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;

import java.util.List;

public class AllChineseCourseDetail {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors. Each field stays null until it is set.
     */
    String coverPath;
    List<Table_grade_chengyu> gradeChengyu;
    List<Table_grade_poem> gradePoem;
    List<Table_chinese_book> list;
    List<Table_chinese_tiku_book> tikuList;
    String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<Table_chinese_book> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getList.
     */
    public void setList(List<Table_chinese_book> list) {
        this.list = list;
    }

    public List<Table_grade_chengyu> getGradeChengyu() {
        return gradeChengyu;
    }

    public void setGradeChengyu(List<Table_grade_chengyu> gradeChengyu) {
        this.gradeChengyu = gradeChengyu;
    }

    public List<Table_grade_poem> getGradePoem() {
        return gradePoem;
    }

    public void setGradePoem(List<Table_grade_poem> gradePoem) {
        this.gradePoem = gradePoem;
    }

    public List<Table_chinese_tiku_book> getTikuList() {
        return tikuList;
    }

    public void setTikuList(List<Table_chinese_tiku_book> tikuList) {
        this.tikuList = tikuList;
    }
}
