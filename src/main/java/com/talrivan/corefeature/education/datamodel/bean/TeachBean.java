package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * An entry of a teaching outline: the day it is taught, its title and sub category.
 */
public class TeachBean implements Serializable {

    int day;
    String title;
    String category2;

    public int getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory2() {
        return category2;
    }
}
