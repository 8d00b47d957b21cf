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
    String resid;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGrade() {
        return grade;
    }

    public String getDesc() {
        return desc;
    }

    public String getResid() {
        return resid;
    }

    public MathQuestionGroupTypeBean() {
    }

    public MathQuestionGroupTypeBean(int id, String name, int grade, String desc, String resid) {
        this.id = id;
        this.name = name;
        this.grade = grade;
        this.desc = desc;
        this.resid = resid;
    }
}
