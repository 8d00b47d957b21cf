/*
 * Holds optional display settings for fill mode, speed and font size. The boxed types let each
 * setting be null, and DParam reads a null setting as 0.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

public class DJSParam implements Serializable {

    Integer fillMode;
    Float speed;
    Integer fontSize;

    public DJSParam() {
    }

    /**
     * Leaves speed null.
     */
    public DJSParam(int fillMode, int fontSize) {
        this.fillMode = fillMode;
        this.fontSize = fontSize;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Integer getFillMode() {
        return fillMode;
    }

    public void setFillMode(Integer fillMode) {
        this.fillMode = fillMode;
    }

    public Integer getFontSize() {
        return fontSize;
    }

    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }
}
