/*
 * Stores one chart point as two doubles plus an optional label. With only the default constructor,
 * x and y start at 0 and label at null.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * One point of a learn-axis chart: x is the time, y the value.
 */
public class IOSPointValue implements Serializable {

    double x;
    double y;
    String label;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
