/*
 * Accumulates nickname, username and password as the register steps set them one at a time. A
 * field whose step has not yet run is still null, so all three should be present before the
 * account is created.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * What the register steps collect before the account is created.
 */
public class RegisterBean implements Serializable {

    String nickname;
    String username;
    String password;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
