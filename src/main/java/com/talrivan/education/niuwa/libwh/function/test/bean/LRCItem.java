/*
 * Plain holder for one lyric line: a start time in milliseconds and the list of timed pieces,
 * which stays null until setLrcBeens is called.
 */
package com.talrivan.education.niuwa.libwh.function.test.bean;

import java.util.List;

/**
 * 歌词的一行：开始时间（毫秒）和逐字的时间轴
 */
public class LRCItem {
    private long startTime;
    private List<LRCBean> lrcBeens;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<LRCBean> getLrcBeens() {
        return lrcBeens;
    }

    public void setLrcBeens(List<LRCBean> lrcBeens) {
        this.lrcBeens = lrcBeens;
    }
}
