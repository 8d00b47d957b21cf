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

    public String getGradeUrl() {
        return gradeUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
