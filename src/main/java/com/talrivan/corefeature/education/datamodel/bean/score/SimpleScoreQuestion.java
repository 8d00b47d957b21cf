/*
 * Serializable record of one answered question in a score. It holds what the question was (key,
 * course, bookid, unitid, type, picPath, localTypeJSON), the user's answer and whether it was
 * right, and its timing (createtime, taketime). Fields are package-private and reached through
 * plain getters and setters. Nothing is derived, so callers must keep related fields such as
 * result and correct consistent themselves.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import java.io.Serializable;

/**
 * One question of a score: what was asked (key), the user's result, whether it was right and
 * how long it took. fullCorrect/fullTotal count the blanks of a question with several.
 */
public class SimpleScoreQuestion implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * removing fields makes copies serialized before unreadable.
     */
    String key;
    String result;
    String localTypeJSON;
    String course;
    int bookid;
    String unitid;
    int type;
    String picPath;
    /**
     * Both times are longs and stay 0 until set.
     */
    long createtime;
    long taketime;
    int num;
    /**
     * Boxed, so null can mean the question has no blank counts, while the primitive fields default
     * to 0 or false.
     */
    Integer fullCorrect;
    Integer fullTotal;
    boolean correct;
    /**
     * jsIndex and trainType are boxed as well and stay null when they are not set.
     */
    Integer jsIndex;
    Integer trainType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getLocalTypeJSON() {
        return localTypeJSON;
    }

    public void setLocalTypeJSON(String localTypeJSON) {
        this.localTypeJSON = localTypeJSON;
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

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getTaketime() {
        return taketime;
    }

    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Integer getFullCorrect() {
        return fullCorrect;
    }

    public void setFullCorrect(Integer fullCorrect) {
        this.fullCorrect = fullCorrect;
    }

    public Integer getFullTotal() {
        return fullTotal;
    }

    public void setFullTotal(Integer fullTotal) {
        this.fullTotal = fullTotal;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public Integer getJsIndex() {
        return jsIndex;
    }

    public void setJsIndex(Integer jsIndex) {
        this.jsIndex = jsIndex;
    }

    public Integer getTrainType() {
        return trainType;
    }

    public void setTrainType(Integer trainType) {
        this.trainType = trainType;
    }
}
