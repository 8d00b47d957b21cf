/*
 * Replaces the whole dictionary book list from a server response and reads books back, optionally
 * filtered by course and level with paging.
 */
package com.talrivan.corefeature.education.storage.dict;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;
import java.util.List;

public class DictBooksStorage extends DBModelStorage<Table_dict_books> {

    public DictBooksStorage(SqlDatabase mDb) {
        super(mDb, new Table_dict_books());
    }

    public void saveAllCourses(EducationResponse.GetAllEnglishCoursedResponseData resData) {
        if (resData != null && resData.getBody() != null) {
            saveBooks(resData.getBody().getList(), resData.getBody().getBaseUrl(), resData.getBody().getCoverPath());
        }
    }

    /**
     * Runs in one transaction. It deletes every stored book and then inserts the new list, so
     * books missing from the response disappear.
     */
    private void saveBooks(List<Table_dict_books> books, String baseUrl, String coverPath) {
        if (books != null) {

            long timeStart = TimeUtils.now();

            this.getDatabase().beginTransaction();
            this.deleteAll();
            for (Table_dict_books book : books) {
                if(CommonUtil.isValid(book.getUrl())&& CommonUtil.isValid(baseUrl)) {
                    // The relative url is prefixed only when both it and baseUrl are valid.
                    book.setUrl(baseUrl+book.getUrl());
                }
                if(CommonUtil.isValid(book.getCover_filename())&& CommonUtil.isValid(coverPath)&& CommonUtil.isValid(baseUrl)) {
                    // With coverPath "covers", a cover "b.png" becomes baseUrl + "covers/b.png".
                    // It is left unchanged if any of the three parts is invalid.
                    book.setCover_filename(baseUrl+coverPath+"/"+book.getCover_filename());
                }
                // Plain insert is enough because deleteAll has just emptied the table.
                insert(book);
            }

            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();

            TimeUtils.logElapsed("[DictBooksStorage] - save", timeStart);
        }
    }

    public List<Table_dict_books> getBooksFiltered(List<String> courses, List<Integer> levels, int offset, int limit) {

        // "1=1" lets every filter be appended with " and".
        String where = "1=1";
        List<Object> args = new ArrayList<>();

        if (!CommonUtil.isEmptyObject(courses)) {
            where += " and course in (";
            for (String course : courses) {
                where += "?,";
                args.add(course);
            }
            where = removeSuffix(where, ",");
            where += ")";
        }

        if (!CommonUtil.isEmptyObject(levels)) {
            where += " and (";
            for (Integer level : levels) {
                where += "start_level like '%|" + level + "|%' or ";
            }
            where = removeSuffix(where, " or ");
            where += ")";
        }

        // The clause is placed first, ahead of the values. With courses [a, b] and level 1 the
        // result is "1=1 and course in (?,?) and (start_level like '%|1|%')" followed by a and b.
        args.add(0, where);
        return this.withArgs(args.toArray()).setOffset(offset).setOrderBy("`displayOrder` asc,`course` asc,`bookid` asc").setLimit(limit).fetchAll();
    }

    public List<Table_dict_books> getAllBooks() {
        return this.orderBy("course asc,bookid asc").fetchAll();
    }

    public Table_dict_books getBook(String course, int bookid) {
        return this.withArgs("(course=? and bookid=?)", course, bookid).first();
    }
}
