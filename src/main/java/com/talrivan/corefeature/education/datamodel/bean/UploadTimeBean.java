/*
 * Carries the timing record of one scored session for upload: which score it belongs to, the kind
 * of question, the score, when it was made, how long it took and how many questions it covered. It
 * is filled either through setters or all at once by the eight-argument constructor, and it checks
 * none of the values.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * The time one score took, uploaded so the server can average the time per kind of question.
 */
public class UploadTimeBean implements Serializable {

    String uuid;
    int type;
    String subType;
    String questionType;
    int score;
    long createtime;
    /**
     * createtime and taketime are both plain longs; nothing in this class fixes a unit or relates
     * one to the other.
     */
    long taketime;
    int num;//number of questions

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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

    public UploadTimeBean() {
    }

    /**
     * createtime and taketime are adjacent long parameters, and subType and questionType adjacent
     * String ones, so passing either pair in the wrong order still compiles and silently swaps the
     * values.
     */
    public UploadTimeBean(String uuid, int type, String subType, String questionType, int score, long createtime, long taketime, int num) {
        this.uuid = uuid;
        this.type = type;
        this.subType = subType;
        this.questionType = questionType;
        this.score = score;
        this.createtime = createtime;
        this.taketime = taketime;
        this.num = num;
    }
}
