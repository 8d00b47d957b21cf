/*
 * Singleton user model that keeps its fields mirrored with StorageFacade. Construction loads
 * global data such as uid, token, city, proxy settings and channel. login, logout and each setter
 * write their changes both to the field and to global or user data. saveToStorage does not write
 * anything: it copies user data from storage into this object, so calling it after login or logout
 * reloads the values just stored. isLoggedIn combines uid, token and the two login flags.
 */
package com.lorvavik.client;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.datamodel.MobileUser;
import com.lorvavik.storage.StorageFacade;
import com.lorvavik.util.CommonUtil;

public class UserSession extends MobileUser {

    /**
     * Built when the class loads, so StorageFacade must be able to return global data before
     * UserSession is first touched.
     */
    private static UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    public UserSession() {
        loadFromStorage();
    }

    /**
     * Overwrites each in-memory global field with its stored value; user-data fields such as
     * username and password are not loaded here.
     */
    public void loadFromStorage() {
        this.uid = StorageFacade.getInstance().getGlobalData().getUid();
        this.token = StorageFacade.getInstance().getGlobalData().getToken();
        this.lastInputUsername = StorageFacade.getInstance().getGlobalData().getLastInputUsername();
        this.cityCode = StorageFacade.getInstance().getGlobalData().getCityCode();
        this.cityName = StorageFacade.getInstance().getGlobalData().getCityName();
        this.isAutoLogin = StorageFacade.getInstance().getGlobalData().isAutoLogin();
        this.cookie = StorageFacade.getInstance().getGlobalData().getCookie();
        this.proxyHostname = StorageFacade.getInstance().getGlobalData().getProxyHostname();
        this.proxyPort = StorageFacade.getInstance().getGlobalData().getProxyPort();
        this.phoneNum = StorageFacade.getInstance().getGlobalData().getPhoneNum();
        this.clientID = StorageFacade.getInstance().getGlobalData().getClientId();
        this.channel = StorageFacade.getInstance().getGlobalData().getChannel();

    }

    /**
     * Reads username, password, display name, phone binding, cart count, portrait, sex and privacy
     * consent from user data into the fields.
     */
    public void saveToStorage() {
        this.username = StorageFacade.getInstance().getUserData().getUsername();
        this.password = StorageFacade.getInstance().getUserData().getPassword();
        this.displayName = StorageFacade.getInstance().getUserData().getDisplayName();
        this.isBindPhone = StorageFacade.getInstance().getUserData().isBindPhone();
        this.cartNumber = StorageFacade.getInstance().getUserData().getCartNumber();
        this.portraitUrl = StorageFacade.getInstance().getUserData().getPortraitUrl();
        this.sex = StorageFacade.getInstance().getUserData().getSex();

        this.agreePrivacy = StorageFacade.getInstance().getUserData().getAgreePrivacy();

    }


    /**
     * Encodes uid with CryptoHelper and turns a null result into an empty string.
     */
    public String getUserCode() {
        return CommonUtil.nullToEmpty(CryptoHelper.encodeText(uid));
    }

    public void login(String loginName, String displayName, String password, String token, String uid, boolean isAutoLogin) {
        // isJustLogin is kept only in memory, so after a restart only the stored auto-login flag
        // can make isLoggedIn true.
        this.isJustLogin = true;
        this.isAutoLogin = isAutoLogin;
        this.uid = uid;
        this.username = loginName;
        this.lastInputUsername = loginName;
        this.displayName = displayName;
        this.password = password;
        this.token = token;


        // uid, last username, token and the auto-login flag go to global data; username, display
        // name and password go to user data.
        StorageFacade.getInstance().getGlobalData().setUid(uid);
        StorageFacade.getInstance().getGlobalData().setLastInputUsername(loginName);
        StorageFacade.getInstance().getGlobalData().setToken(token);
        StorageFacade.getInstance().getGlobalData().setAutoLogin(isAutoLogin);

        StorageFacade.getInstance().getUserData().setUsername(loginName);
        StorageFacade.getInstance().getUserData().setDisplayName(displayName);
        StorageFacade.getInstance().getUserData().setPassword(password);

        // Reloads every user-data field, so fields such as sex and portrait take their stored
        // values after login.
        saveToStorage();
    }

    /**
     * Clears only uid, token, the login flags and the cookie; username, password, display name and
     * last input username stay both in memory and in storage.
     */
    public void logout() {
        this.uid = null;
        this.token = null;
        this.isJustLogin = false;
        this.isAutoLogin = false;
        StorageFacade.getInstance().getGlobalData().setUid(null);
        StorageFacade.getInstance().getGlobalData().setToken(null);
        StorageFacade.getInstance().getGlobalData().setAutoLogin(false);
        setCookie(null);

        saveToStorage();

    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        StorageFacade.getInstance().getUserData().setDisplayName(displayName);
    }

    public boolean isLoggedIn() {

        // For example, uid "42", token "t", isJustLogin false and isAutoLogin true give true;
        // after logout, uid is null, so the result is false.
        return !CommonUtil.isEmptyObject(uid) && (isJustLogin || isAutoLogin) && !CommonUtil.isEmptyObject(token);
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
        StorageFacade.getInstance().getGlobalData().setCookie(cookie);
    }

    public void setUsername(String username) {
        this.username = username;
        StorageFacade.getInstance().getUserData().setUsername(username);
    }

    public void setLastInputUsername(String lastInputUsername) {
        this.lastInputUsername = lastInputUsername;
        StorageFacade.getInstance().getGlobalData().setLastInputUsername(lastInputUsername);
    }
    public void setChannel(String channel) {
        this.channel = channel;
        StorageFacade.getInstance().getGlobalData().setChannel(channel);
    }


    public void setAgreePrivacy(int agreePrivacy) {
        this.agreePrivacy = agreePrivacy;
        StorageFacade.getInstance().getUserData().setAgreePrivacy(agreePrivacy);
    }
}
