/*
 * Holds English course data in one object: a cover path, a base URL, TeachDetailBean entries,
 * Table_dict_books rows and Table_english_grammar_vocabulary_book rows. It has only getters and
 * setters over package-private fields and computes nothing.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;

import java.util.List;

public class AllEnglishCourseDetail{
    String coverPath;
    /**
     * Unset lists stay null. The setters keep the caller's reference rather than a copy, so the
     * caller and this object share the same list.
     */
    List<TeachDetailBean> teachList;
    List<Table_dict_books> list;
    List<Table_english_grammar_vocabulary_book> grammerList;
    String baseUrl;

    public List<Table_dict_books> getList() {
        return list;
    }

    public void setList(List<Table_dict_books> list) {
        this.list = list;
    }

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

    public List<Table_english_grammar_vocabulary_book> getGrammerList() {
        return grammerList;
    }

    public void setGrammerList(List<Table_english_grammar_vocabulary_book> grammerList) {
        this.grammerList = grammerList;
    }

    public List<TeachDetailBean> getTeachList() {
        return teachList;
    }

    public void setTeachList(List<TeachDetailBean> teachList) {
        this.teachList = teachList;
    }
}
