/*
 * Carries the fields of a user update, a nickname, remarks and a default username and password,
 * all set once in the constructor and exposed only through getters.
 */
package com.talrivan.corefeature.education.datamodel.request;

import com.lorvavik.datamodel.request.RequestData;

public class UpdateUserRequest extends RequestData {
    String nickname;
    String remarks;
    String defaultUsername;
    String defaultPassword;

    /**
     * Each argument is stored as given, with no null or format checks.
     */
    public UpdateUserRequest(String nickname, String remarks, String defaultUsername,String defaultPassword) {
        this.nickname = nickname;
        this.remarks = remarks;
        this.defaultUsername = defaultUsername;
        this.defaultPassword = defaultPassword;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDefaultUsername() {
        return defaultUsername;
    }

    public String getDefaultPassword() {
        return defaultPassword;
    }
}
