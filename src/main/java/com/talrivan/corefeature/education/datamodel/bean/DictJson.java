/*
 * Holds one optional string, pic, read and written through a getter and setter; it is null until
 * set.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Extra data of a dictionary word, kept as JSON in its row.
 */
public class DictJson implements Serializable {

    String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
