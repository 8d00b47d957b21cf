/*
 * Marks where an item sits in a list. Because index is 0-based, the last item of a list with total
 * 5 has index 4.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Position of a question in its list: index is 0-based, total the list size.
 */
public class IndexBean implements Serializable {

    int index;
    int total;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public IndexBean() {
    }

    /**
     * Leaves total at 0, so index and total do not describe a real position until setTotal is
     * called.
     */
    public IndexBean(int index) {
        this.index = index;
    }

    public IndexBean(int index, int total) {
        this.index = index;
        this.total = total;
    }
}
