/*
 * Holds a pair of float dimensions read and written through plain accessors; the no-argument
 * constructor leaves both at 0.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A width and height.
 */
public class CGSize implements Serializable {

    float width;
    float height;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public CGSize() {
    }

    /**
     * Sets both dimensions at once; nothing checks them, so negative values are stored as given.
     */
    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
