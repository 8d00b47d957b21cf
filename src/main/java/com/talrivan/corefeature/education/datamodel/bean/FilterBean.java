/*
 * Carries three optional filter lists for one request. Each list stays null until set, and a null
 * list is distinct from an empty one, so whoever builds the filter decides which of the two is
 * sent.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filter sent with a comment list request.
 */
public class FilterBean implements Serializable {

    List<Integer> grades;
    List<String> courses;
    List<String> periods;

    public List<Integer> getGrades() {
        return grades;
    }

    public void setGrades(List<Integer> grades) {
        this.grades = grades;
    }

    public List<String> getCourses() {
        return courses;
    }

    public void setCourses(List<String> courses) {
        this.courses = courses;
    }

    public List<String> getPeriods() {
        return periods;
    }

    public void setPeriods(List<String> periods) {
        this.periods = periods;
    }
}
