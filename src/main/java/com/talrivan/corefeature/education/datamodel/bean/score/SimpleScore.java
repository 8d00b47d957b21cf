/*
 * Holds one scored exercise's result as serializable fields with plain accessors, plus a few
 * values derived from them. createtime() chooses between the two stored timestamps. fullTotal and
 * fullCorrect add up the per-question counts in the questions list. getCups turns a percentage
 * into a cup count, using a rule chosen by type.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import java.io.Serializable;
import java.util.List;

public class SimpleScore implements Serializable {

    int score;
    int allCups;
    int questionCount;
    long takeTime;
    int wrongQuestionCount;
    long createtime;

    String classSimpleName;
    String uuid;
    private String questionType;
    private String subType;
    private int type;
    List<SimpleScoreQuestion> questions;

    /**
     * Nullable; when set, createtime() returns this instead of the createtime field.
     */
    Long realCreatetime;
    Integer trainType;

    public Integer getTrainType() {
        return trainType;
    }

    public void setTrainType(Integer trainType) {
        this.trainType = trainType;
    }

    public Long getRealCreatetime() {
        return realCreatetime;
    }

    public void setRealCreatetime(Long realCreatetime) {
        this.realCreatetime = realCreatetime;
    }

    public List<SimpleScoreQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<SimpleScoreQuestion> questions) {
        this.questions = questions;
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






    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }



    public String getClassSimpleName() {
        return classSimpleName;
    }

    public void setClassSimpleName(String classSimpleName) {
        this.classSimpleName = classSimpleName;
    }


    public long getCreatetime() {
        return createtime;
    }

    /**
     * Unlike getCreatetime, which always returns the raw field, this returns realCreatetime
     * whenever it is non-null and falls back to createtime otherwise.
     */
    public long createtime(){
        // prefer the real creation time when it is set
        if(realCreatetime!=null){
            return realCreatetime;
        }
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int allCups(){
        return allCups;
    }
    public void setAllCups(int allCups) {
        this.allCups = allCups;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Adds each question's getFullTotal and skips questions whose count is null; a null or empty
     * list yields 0, and counts of 3, null and 2 give 5.
     */
    public int fullTotal() {
        int v = 0;
        if (getQuestions() != null) {
            for (SimpleScoreQuestion q : getQuestions()) {
                if (q.getFullTotal() != null) {
                    v += q.getFullTotal();
                }
            }
        }
        return v;
    }

    /**
     * Same summing rule as fullTotal, applied to getFullCorrect, so the two can be compared as
     * correct-out-of-total.
     */
    public int fullCorrect() {
        int v = 0;
        if (getQuestions() != null) {
            for (SimpleScoreQuestion q : getQuestions()) {
                if (q.getFullCorrect() != null) {
                    v += q.getFullCorrect();
                }
            }
        }
        return v;
    }

    /**
     * Type 3 uses fixed tiers that ignore allCups: 100 or more gives 3, 90 to 99 gives 2, 80 to 89
     * gives 1, and anything lower gives 0, so 95 gives 2.
     */
    public int getCups(int percent){
        if(type==3){

            if(percent>=100){
                return 3;
            }else if(percent>=90){
                return 2;
            }else if(percent>=80){
                return 1;
            }else{
                return 0;
            }

        }else{
            if(percent>=100){
                return allCups;
            }else{
                return 0;
            }
        }
    }
}
