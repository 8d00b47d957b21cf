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

    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
