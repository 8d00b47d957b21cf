/*
 * Bundles a unit with all its words, the subset used as exam items and a progress value, all set
 * at construction; chaosExams returns CommonUtil.shuffleToNew's random ordering of the exams, or
 * null when exams is null.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;

import java.util.List;

public class PretrainWordsBean<UNIT, WORD> {
    UNIT unit;
    List<WORD> allWords;
    List<WORD> exams;
    int newProgress;

    public PretrainWordsBean(UNIT unit, List<WORD> allWords, List<WORD> exams, int newProgress) {
        this.unit = unit;
        this.allWords = allWords;
        this.exams = exams;
        this.newProgress = newProgress;
    }

    public UNIT getUnit() {
        return unit;
    }

    public List<WORD> getExams() {
        return exams;
    }

    public List<WORD> chaosExams() {
        return exams != null ? CommonUtil.shuffleToNew(exams) : exams;
    }

    public int getNewProgress() {
        return newProgress;
    }

    public List<WORD> getAllWords() {
        return allWords;
    }
}
