/*
 * Plain holder for one timed piece of lyric text; startTime is a long in milliseconds, and both
 * fields stay unset until their setters run.
 */
package com.talrivan.education.niuwa.libwh.function.test.bean;

/**
 * 歌词行里的一段文字和它的开始时间（毫秒）
 */
public class LRCBean {
    private long startTime;
    private String text;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
