/*
 * Holds one serializable list of strings behind a plain getter and setter, with nothing else in
 * the class.
 */
package com.talrivan.corefeature.education.datamodel.bean.mathgenerator;

import java.io.Serializable;
import java.util.List;

public class GeneratorHistoryBean implements Serializable{

    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either one show up in the other.
     */
    List<String> notDuplicatedJsArray;

    public List<String> getNotDuplicatedJsArray() {
        return notDuplicatedJsArray;
    }

    public void setNotDuplicatedJsArray(List<String> notDuplicatedJsArray) {
        this.notDuplicatedJsArray = notDuplicatedJsArray;
    }
}
