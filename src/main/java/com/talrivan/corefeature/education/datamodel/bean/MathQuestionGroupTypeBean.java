/*
 * Describes one group of math drill types with an int id, a name, an int grade, a description and
 * a resid string. Groups can be built in code through the five-argument constructor, or created
 * empty and filled through setters.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A group of math drill types: its id, name, grade, description and icon resource name.
 */
public class MathQuestionGroupTypeBean implements Serializable {

    int id;
    String name;
    int grade;
    String desc;
    /**
     * Kept as a string name rather than a resolved resource id.
     */
    String resid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public MathQuestionGroupTypeBean() {
    }

    /**
     * Arguments are stored as given, with no range check on id or grade.
     */
    public MathQuestionGroupTypeBean(int id, String name, int grade, String desc, String resid) {
        this.id = id;
        this.name = name;
        this.grade = grade;
        this.desc = desc;
        this.resid = resid;
    }
}
