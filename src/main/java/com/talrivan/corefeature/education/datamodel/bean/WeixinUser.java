/*
 * Holds a bound weixin account's openid, nickname and head image url, and derives a resized head
 * url by rewriting the last path segment of that url.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;

import java.io.Serializable;

/**
 * A weixin account bound to the user (a parent).
 */
public class WeixinUser implements Serializable {

    String openid;
    String wxnickname;
    String wxheadurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getWxheadurl() {
        return wxheadurl;
    }

    public void setWxheadurl(String wxheadurl) {
        this.wxheadurl = wxheadurl;
    }

    /**
     * The head image in its 132px size: weixin ends head urls with a size segment ("/0" is the
     * full size), which is replaced.
     */
    public String mediaSizeHeadUrl() {
        // When isEmptyObject reports the url empty, it is returned unchanged.
        if (CommonUtil.isEmptyObject(wxheadurl)) {
            return wxheadurl;
        }
        int slash = wxheadurl.lastIndexOf("/");
        if (slash < 0) {
            return wxheadurl;
        }
        // Everything after the last slash is dropped: ".../abc/0" becomes ".../abc/132", and a url
        // that ends in a slash just gains "132".
        return wxheadurl.substring(0, slash) + "/132";
    }
}
