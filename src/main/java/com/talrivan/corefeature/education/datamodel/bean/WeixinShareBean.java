/*
 * Describes content to share: title, content text, name, icon file name, icon URL, JS callback, a
 * web path and an app path. It also holds a transient Bitmap icon and a server share count. url()
 * and appUrl() resolve their paths the same way: absolute http or https paths pass through
 * unchanged, and anything else goes to ServerConfig.getWebUrl.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import android.graphics.Bitmap;
import com.talrivan.corefeature.education.client.ServerConfig;
import com.talrivan.corefeature.education.handler.HandlerUtils;

import java.io.Serializable;

public class WeixinShareBean implements Serializable {


    String encodedPath;
    String name;
    String title;
    String content;
    String appEncodedPath;
    String icon_filename;
    String jsCallback;
    String iconUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEncodedPath() {
        return encodedPath;
    }

    public void setEncodedPath(String encodedPath) {
        this.encodedPath = encodedPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String url(){
        UriBean uriBean = HandlerUtils.parseUri(getEncodedPath());
        // The scheme test is case-sensitive, so only lowercase http and https pass through. A path
        // that HandlerUtils.parseUri cannot parse yields null and also goes to getWebUrl, as does
        // a relative page path with no scheme.
        return uriBean != null && ("http".equals(uriBean.getScheme()) || "https".equals(uriBean.getScheme())) ? getEncodedPath() : ServerConfig.getWebUrl(getEncodedPath());
    }

    public String getAppEncodedPath() {
        return appEncodedPath;
    }

    public void setAppEncodedPath(String appEncodedPath) {
        this.appEncodedPath = appEncodedPath;
    }

    public String appUrl(){
        UriBean uriBean = HandlerUtils.parseUri(getAppEncodedPath());
        return uriBean != null && ("http".equals(uriBean.getScheme()) || "https".equals(uriBean.getScheme())) ? getAppEncodedPath() : ServerConfig.getWebUrl(getAppEncodedPath());
    }

    public String getIcon_filename() {
        return icon_filename;
    }

    public void setIcon_filename(String icon_filename) {
        this.icon_filename = icon_filename;
    }

    public String getJsCallback() {
        return jsCallback;
    }

    public void setJsCallback(String jsCallback) {
        this.jsCallback = jsCallback;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The icon loaded for sharing; it is not part of the JSON.
     */
    transient Bitmap icon;

    /**
     * How many users the content was shared to, as the server counts them.
     */
    Integer share_user_count;

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * The count is an Integer rather than an int, so a missing value stays null.
     */
    public void setShare_user_count(Integer share_user_count) {
        this.share_user_count = share_user_count;
    }
}
