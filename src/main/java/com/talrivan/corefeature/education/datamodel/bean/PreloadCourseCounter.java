package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Stars collected on a course before it is opened.
 */
public class PreloadCourseCounter implements Serializable {

    int starNum;

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }
}
