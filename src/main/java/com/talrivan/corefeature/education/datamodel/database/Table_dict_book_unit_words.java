/*
 * Row model for the dict_book_unit_words table: one word entry of a book unit with its meaning,
 * voice, phonetic and an encrypted lsrw text. Fields marked ignored hold non-column state (last
 * answer, taketime, exam and mastery flags, last exam time, recite marks), which callers read and
 * write through the Examable, PermissionInfo and value* accessors. as() copies a subset into
 * EnglishWordBean, and json() decrypts and parses lsrw lazily.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.DictJson;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordBean;
import com.talrivan.corefeature.education.datamodel.bean.Examable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.permission.PermissionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Table_dict_book_unit_words extends DBModel  implements PermissionInfo, Examable, Serializable {
    public int bookid;

    @ColumnInfo(comment = "varchar")
    public String course;

    @ColumnInfo(comment = "varchar")
    public String name;

    public int unitid;

    @ColumnInfo(comment = "varchar")
    public String word;

    @ColumnInfo(comment = "varchar")
    public String means;

    @ColumnInfo(comment = "text")
    public String lsrw;

    @ColumnInfo(comment = "varchar")
    public String voice;

    @ColumnInfo(comment = "varchar")
    public String phonetic;

    /**
     * Not a column, but as() still copies it into EnglishWordBean.
     */
    @ColumnInfo(ignored = true)
    public long taketime;

    /**
     * Permission and group are ignored as columns here, while Table_dict_books stores them as
     * columns.
     */
    @ColumnInfo(ignored = true)
    String permission;

    @ColumnInfo(ignored = true)
    String permissiongroup;

    @ColumnInfo(ignored = true)
    boolean isExam;

    //上次答题结果
    @ColumnInfo(ignored = true)
    public String result;

    @ColumnInfo(ignored = true)
    int masterStatus;

    @ColumnInfo(ignored = true)
    long lastExamDoneTime;

    @ColumnInfo(ignored = true)
    int reciteDelete;

    @ColumnInfo(ignored = true)
    int reciteMark;

    public Table_dict_book_unit_words() {
    }

    @Override
    public String tableName() {
        return "dict_book_unit_words";
    }


    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("^dict_book_unit_words$");
    }

    /**
     * Copies name, result, course, book id, unit id, word, means, voice and taketime; lsrw,
     * phonetic, permission fields and the exam state are not carried over.
     */
    public EnglishWordBean as(){
        EnglishWordBean bean = new EnglishWordBean();
        bean.setName(this.getName());
        bean.result = this.result;
        bean.course = this.course;
        bean.bookid = this.bookid;
        bean.unitid = this.unitid;
        bean.word = this.word;
        bean.means = this.means;
        bean.voice = this.voice;
        bean.taketime = this.taketime;
        return bean;
    }

    /**
     * Falls back to a label built from the unit id when name is empty; with name null and unitid 3
     * the result is Unit 3.
     */
    public String unitName(){
        return !CommonUtil.isEmptyObject(name) ? name : "Unit " + this.unitid;
    }

    /**
     * Converts each row with as(), keeping the list order; the list must not be null, and an empty
     * list gives an empty result.
     */
    public static List<EnglishWordBean> as(List<Table_dict_book_unit_words> words){
        List<EnglishWordBean> result = new ArrayList<>();
        for(Table_dict_book_unit_words word : words){
            result.add(word.as());
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public long getTaketime() {
        return taketime;
    }

    public String getCourse() {
        return course;
    }

    public int getBookid() {
        return bookid;
    }

    public int getUnitid() {
        return unitid;
    }

    public String getWord() {
        return word;
    }

    public String getMeans() {
        return means;
    }

    public String getVoice() {
        return voice;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setMeans(String means) {
        this.means = means;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getLsrw() {
        return lsrw;
    }

    public void setLsrw(String lsrw) {
        this.lsrw = lsrw;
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
     * Correction time is not tracked: the setter discards its value and the getter always returns
     * null.
     */
    @Override
    public void valuePigaiCorrectionTime(Long time) {

    }

    @Override
    public Long pigaiCorrectionTime() {
        return null;
    }

    @Override
    public long lastExamDoneTime() {
        return this.lastExamDoneTime;
    }

    @Override
    public void valueLastExamDoneTime(long time) {
        this.lastExamDoneTime = time;
    }

    /**
     * Always false, and valueWrongHard ignores its argument.
     */
    @Override
    public boolean wrongHard() {
        return false;
    }

    @Override
    public void valueWrongHard(boolean wrongHard) {

    }

    @Override
    public int masterStatus() {
        return this.masterStatus;
    }

    @Override
    public void valueMasterStatus(int masterStatus) {
        this.masterStatus = masterStatus;
    }

    @Override
    public boolean exam() {
        return this.isExam;
    }

    @Override
    public void valueExam(boolean exam) {
        this.isExam = exam;
    }

    @Override
    public boolean support() {
        return true;
    }

    /**
     * A null condition allows the exam; otherwise the condition decides by inspecting this row.
     */
    @Override
    public boolean canExam(PretrainCondition condition) {
        return condition != null ? condition.canExam(this) : true;
    }

    /**
     * Recite delete and mark states are plain ints, and their accessors carry no override
     * annotation.
     */
    public int reciteDelete() {
        return reciteDelete;
    }

    public void valueReciteDelete(int reciteDelete) {
        this.reciteDelete = reciteDelete;
    }

    public int reciteMark() {
        return reciteMark;
    }

    public void valueReciteMark(int reciteMark) {
        this.reciteMark = reciteMark;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    /**
     * Cached parse of lsrw, filled by the first json() call that finds lsrw non-empty.
     */
    @ColumnInfo(ignored = true)
    DictJson jsonObj;
    /**
     * Returns null when lsrw is empty, without touching the cache; otherwise it decrypts and
     * parses lsrw only while jsonObj is null, so a parse that yields null is tried again on the
     * next call.
     */
    public DictJson json(){
        if(!CommonUtil.isEmptyObject(this.getLsrw())){
            if(jsonObj == null){
                jsonObj = JsonUtil.parseAs(CryptoHelper.decryptText(this.getLsrw()), DictJson.class);
            }
            return jsonObj;
        }
        return null;
    }
}
