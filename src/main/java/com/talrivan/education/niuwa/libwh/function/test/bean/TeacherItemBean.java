/*
 * Teacher list entry holding the photo, name, hourly price text, detail and info source as
 * strings, all set once through the constructor; with no setters, an entry does not change after
 * it is built.
 */
package com.talrivan.education.niuwa.libwh.function.test.bean;

/**
 * 老师列表的一项
 */
public class TeacherItemBean {
    private String photo;
    private String teacherName;
    private String hourMoney;
    private String detail;
    private String infoSource;

    public TeacherItemBean(String photo, String teacherName, String hourMoney, String detail, String infoSource) {
        this.photo = photo;
        this.teacherName = teacherName;
        this.hourMoney = hourMoney;
        this.detail = detail;
        this.infoSource = infoSource;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getHourMoney() {
        return hourMoney;
    }

    public String getDetail() {
        return detail;
    }

    public String getInfoSource() {
        return infoSource;
    }
}
