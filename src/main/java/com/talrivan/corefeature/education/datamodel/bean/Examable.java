/*
 * Declares the exam-related state of a question as pairs of readers and value* setters. It covers
 * whether exams are supported or allowed under a PretrainCondition, whether one was taken,
 * hardness, last exam time, mastery status and correction time.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;

import java.io.Serializable;

public interface Examable extends Serializable {
    /**
     * Constants for the int mastery status: the names mark 1 as mastered, 0 as unmastered by not
     * doing, and 2 as unmastered by wrong answers.
     */
    public static final int ISMASTER=1;
    public static final int ISUNMASTER_BY_NOT_DOING=0;
    public static final int ISUNMASTER_BY_WRONG=2;

    /**
     * 是否支持考试
     *
     * @return
     */
    boolean support();

    boolean canExam(PretrainCondition pretrainCondition);

    /**
     * 是否参加过考试
     *
     * @return
     */
    boolean exam();

    void valueExam(boolean v);

    /**
     * 是否是难题
     *
     * @return
     */
    boolean wrongHard();

    void valueWrongHard(boolean v);

    /**
     * 最后一次考试的时间
     *
     * @return
     */
    long lastExamDoneTime();

    void valueLastExamDoneTime(long t);

    /**
     * 是否已掌握
     *
     * @return
     */
    int masterStatus();

    void valueMasterStatus(int v);

    /**
     * 批改时间
     *
     * @return
     */
    Long pigaiCorrectionTime();

    void valuePigaiCorrectionTime(Long v);
}
