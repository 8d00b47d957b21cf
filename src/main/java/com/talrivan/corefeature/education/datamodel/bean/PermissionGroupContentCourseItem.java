/*
 * Holds a course title and two url strings, gradeUrl and iconUrl, all stored as given. With only
 * the default constructor, all three stay null until a parser or caller sets them.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A course a permission group opens.
 */
public class PermissionGroupContentCourseItem implements Serializable {

    String title;
    String gradeUrl;
    String iconUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
