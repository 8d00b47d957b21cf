/*
 * Holds the app_cover string that TeachDetailBean.jsonBean parses out of its json field.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

public class TeachDetailJsonBean implements Serializable {
    String app_cover;

    public String getApp_cover() {
        return app_cover;
    }

    public void setApp_cover(String app_cover) {
        this.app_cover = app_cover;
    }
}
