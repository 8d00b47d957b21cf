/*
 * Bundles a permission group's vip bean, mall bean, a list of Balance tags and a body list of
 * course items, all held as plain fields with get and set and no further logic.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

public class PermissionGroupContentBean implements Serializable {
    VipBean vip;
    MallBean mall;
    List<Balance> tags;

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public MallBean getMall() {
        return mall;
    }

    public void setMall(MallBean mall) {
        this.mall = mall;
    }

    public List<Balance> getTags() {
        return tags;
    }

    public void setTags(List<Balance> tags) {
        this.tags = tags;
    }

    public List<PermissionGroupContentCourseItem> getBody() {
        return body;
    }

    public void setBody(List<PermissionGroupContentCourseItem> body) {
        this.body = body;
    }

    List<PermissionGroupContentCourseItem> body;
}
