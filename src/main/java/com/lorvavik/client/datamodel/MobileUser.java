/*
 * Holds account, profile, session and proxy values for a user as protected fields. Only subclasses
 * or same-package code can set them, since the class exposes getters alone. A few getters
 * substitute defaults rather than returning the stored value as it is: cart count, city code, city
 * name and the display label.
 */
package com.lorvavik.client.datamodel;

import com.lorvavik.util.CommonUtil;

public class MobileUser
{
    protected String username;

    protected String password;

    protected String uid;

    protected String lastInputUsername;

    protected String token;

    protected String displayName;

    protected String cityCode;

    protected String cityName;

    protected String portraitUrl;

    protected String phoneNum;

    protected String clientID;

    protected boolean isBindPhone = false;

    protected boolean isAutoLogin = false;

    protected boolean isJustLogin = false;

    protected int cartNumber;

    protected int sex;

    protected int agreePrivacy;

    protected String channel;

    protected String cookie;

    protected String proxyHostname;

    protected String proxyPort;

    public String getUsername()
    {
        return username;
    }

    public String getPassword()
    {
        return password;
    }

    public String getToken()
    {
        return token;
    }

    public boolean getIsBindPhone()
    {
        return isBindPhone;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public int getCartNumber()
    {
        // Negative counts are reported as 0; for example, a stored -3 returns 0.
        return cartNumber < 0 ? 0 : cartNumber;
    }

    public String getUid()
    {
        return uid;
    }

    public String getLastInputUsername()
    {
        return lastInputUsername;
    }

    public String getCityCode()
    {
        // When CommonUtil.isEmpty reports the stored code empty, the literal "1" is returned
        // instead.
        return CommonUtil.isEmpty(cityCode) ? "1" : cityCode;
    }

    public String getCityName()
    {
        // Same fallback for the name: a fixed city name is returned when the stored one is empty.
        return CommonUtil.isEmpty(cityName) ? "上海" : cityName;
    }

    public boolean isAutoLogin()
    {
        return isAutoLogin;
    }

    public String getPortraitUrl()
    {
        return portraitUrl;
    }

    public String getCookie()
    {
        return cookie;
    }

    public String getProxyHostname()
    {
        return proxyHostname;
    }

    public String getProxyPort()
    {
        return proxyPort;
    }

    public String getPhoneNum()
    {
        return phoneNum;
    }

    public int getSex()
    {
        return sex;
    }

    public String getClientID()
    {
        return clientID;
    }

    public String getChannel() {
        return channel;
    }

    public int getAgreePrivacy() {
        return agreePrivacy;
    }

    public String displayName()
    {
        // Falls back to a fixed label followed by the uid when isEmptyObject reports the display
        // name empty; a null uid is appended as the text "null".
        return CommonUtil.isEmptyObject(getDisplayName()) ? "用户ID：" + getUid() : getDisplayName();
    }
}
