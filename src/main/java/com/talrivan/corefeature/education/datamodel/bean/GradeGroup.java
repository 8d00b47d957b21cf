/*
 * Binds a display name to a list of grade numbers, so one filter entry can stand for several
 * grades. The list is stored by reference, and nothing checks it for order or duplicates.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of grades shown as one filter entry, e.g. "初中" with grades 13..18.
 */
public class GradeGroup implements Serializable {

    String name;
    List<Integer> grades;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getGrades() {
        return grades;
    }

    public void setGrades(List<Integer> grades) {
        this.grades = grades;
    }

    public GradeGroup() {
    }

    public GradeGroup(String name, List<Integer> grades) {
        this.name = name;
        this.grades = grades;
    }
}
