package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * How well the user masters one book, as a fraction 0..1.
 */
public class BookMasterRecord implements Serializable {

    String bookKey;
    double percent;

    public String getBookKey() {
        return bookKey;
    }

    public double getPercent() {
        return percent;
    }
}
