/*
 * Serializable, immutable pair of a score and a mastered word count, both set once in the
 * constructor, so it can be put in a Bundle or Intent.
 */
package com.talrivan.education.niuwa.libwh.function.test.bean;

import java.io.Serializable;

/**
 * 背单词报告的头部：得分和掌握的单词数
 */
public class ReciteReportHeadBean implements Serializable {
    private final int score;
    private final int masterWordCount;

    public ReciteReportHeadBean(int score, int masterWordCount) {
        this.score = score;
        this.masterWordCount = masterWordCount;
    }

    public int getScore() {
        return score;
    }

    public int getMasterWordCount() {
        return masterWordCount;
    }
}
