/*
 * Pairs an int type code with the list of names offered for it; until set, these hold the defaults
 * 0 and null.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The names a homework type offers to choose from.
 */
public class HomeworkTypeParam implements Serializable {

    int type;
    List<String> names;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
