/*
 * Holds one mall entry with its price, tips, a link to the next level, and a content JSON string.
 * contentData turns that string into a PermissionGroupContentBean the first time it is asked for.
 * The parsed bean lives in a transient field, so a copy made by Java serialization parses again on
 * its first call.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;

import java.io.Serializable;

/**
 * A permission group sold in the mall. type 3: coins, 4: vip. content holds its JSON details.
 */
public class PermissionGroupBean implements Serializable {

    String permissiongroup;
    String name;
    /**
     * Only the values 3 and 4 are named in the class comment; this class does not check the type
     * field.
     */
    int type;
    double price;
    String tips;
    String content;
    PermissionGroupBean next;//the next vip level
    transient PermissionGroupContentBean contentData;

    public String getPermissiongroup() {
        return permissiongroup;
    }

    public void setPermissiongroup(String permissiongroup) {
        this.permissiongroup = permissiongroup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PermissionGroupBean getNext() {
        return next;
    }

    public void setNext(PermissionGroupBean next) {
        this.next = next;
    }

    /**
     * The content JSON is parsed on first use.
     */
    public PermissionGroupContentBean contentData() {
        // Only a non-null result is kept, so a failed parse is tried again on every call.
        // setContent does not clear the cached bean.
        if (contentData == null) {
            contentData = JsonUtil.parseAs(content, PermissionGroupContentBean.class);
        }
        return contentData;
    }
}
