/*
 * Holds a single cup count for a learn-axis item; it starts at 0 and nothing bounds it.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Cups collected on one learn-axis item.
 */
public class CollectProgressBarInfo implements Serializable {

    int cupNum;

    public int getCupNum() {
        return cupNum;
    }

    public void setCupNum(int cupNum) {
        this.cupNum = cupNum;
    }
}
