/*
 * Holds one outline entry as a day number, a title and a category2 string, all set through setters
 * on a default-constructed object.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * An entry of a teaching outline: the day it is taught, its title and sub category.
 */
public class TeachBean implements Serializable {

    /**
     * Stays 0 until setDay is called, as int fields default to 0.
     */
    int day;
    String title;
    String category2;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }
}
