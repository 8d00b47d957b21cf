/*
 * Keeps the local Chinese book table in step with the course response and answers filtered, paged
 * queries on it. saveCourses unpacks the response body and passes the book list, base URL and
 * cover path to saveBooks. saveBooks wipes the table and inserts each book in one transaction,
 * filling in a cover URL where it can. queryBooks builds a raw condition string from optional
 * course and grade filters.
 */
package com.talrivan.corefeature.education.storage.chinese;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.Iterator;
import java.util.List;

public class ChineseBookStorage extends DBModelStorage<Table_chinese_book> {
    public ChineseBookStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase,new Table_chinese_book());
    }

    public void saveCourses(EducationResponse.GetAllChineseCourseResponseData data) {
        if (data != null && data.getBody() != null) {
            this.saveBooks(data.getBody().getList(), data.getBody().getBaseUrl(), data.getBody().getCoverPath());
        }

    }

    /**
     * A null list leaves the table untouched, but an empty list still runs deleteAll and so clears
     * every stored book.
     */
    private void saveBooks(List<Table_chinese_book> modelList, String baseUrl, String coverPath) {
        if (modelList != null) {
            long starttm = TimeUtils.now();
            this.getDatabase().beginTransaction();
            this.deleteAll();

            for (Table_chinese_book o : modelList) {
                // The cover URL is set only when filename, cover path and base URL are all valid;
                // otherwise the book keeps the coverUrl it arrived with. With base URL "B", cover
                // path "/c" and file "x.png" the result is "B/c/x.png", so any slash between base
                // URL and cover path must come from those values.
                if (CommonUtil.isValid(o.getCover_filename()) && CommonUtil.isValid(coverPath) && CommonUtil.isValid(baseUrl)) {
                    o.setCoverUrl(baseUrl + coverPath + "/" + o.getCover_filename());
                }

                insert(o);
            }

            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
            TimeUtils.logElapsed("[ChineseBooksStorage] - save", starttm);
        }
    }

    public List<Table_chinese_book> queryBooks(List<String> courses, List<Integer> grade, int offset, int limit) {
        // Starting from the always-true 1=1 lets each filter append " and ..." without checking
        // whether it comes first, and with no filters every row matches. For courses [a, b] and
        // grade [3] the condition becomes 1=1 and course in ('a','b') and grade in ('3').
        String str = "1=1";
        Iterator iterator;
        if (!CommonUtil.isEmptyObject(courses)) {
            str = str + " and course in (";

            String term;
            // Quotes are doubled so a course name cannot break out of the SQL literal
            for(iterator = courses.iterator(); iterator.hasNext(); str = str + "'" + (term == null ? null : term.replace("'", "''")) + "',") {
                term = (String)iterator.next();
            }

            str = this.removeSuffix(str, ",");
            str = str + ")";
        }

        if (!CommonUtil.isEmptyObject(grade)) {
            str = str + " and grade in (";

            Integer term;
            for(iterator = grade.iterator(); iterator.hasNext(); str = str + "'" + term + "',") {
                term = (Integer)iterator.next();
            }

            str = this.removeSuffix(str, ",");
            str = str + ")";
        }

        // The condition is passed with no bound arguments, and the fixed order of displayOrder,
        // course, bookid is what offset and limit page through.
        return this.withArgs(new Object[]{str}).setOffset(offset).setOrderBy("`displayOrder` asc,`course` asc,`bookid` asc").setLimit(limit).fetchAll();
    }

    public List<Table_chinese_book> getAllBooks() {
        return this.orderBy("course asc,bookid asc").fetchAll();
    }

    public Table_chinese_book getBook(String course, int bookid) {
        return (Table_chinese_book)this.withArgs("(course=? and bookid=?)", course, bookid).first();
    }
}
