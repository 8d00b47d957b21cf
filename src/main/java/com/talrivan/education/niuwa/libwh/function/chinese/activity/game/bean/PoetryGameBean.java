/*
 * Holds two string lists, questions and answers, read and written only through its getters and
 * setters; both stay null until set, and each setter keeps the given list reference.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game.bean;

import java.util.List;

/**
 * 诗词游戏发给游戏场景的题目：题面各行和打乱顺序的答案
 */
public class PoetryGameBean {
    private List<String> questions;
    private List<String> answers;

    public List<String> getQuestions() {
        return questions;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }
}
