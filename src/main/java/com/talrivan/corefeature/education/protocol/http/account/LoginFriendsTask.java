/*
 * Action run through the dispatcher once login data has been applied. It writes the friend user
 * infos from the captured login response into the friend user info storage.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.storage.StorageManager;

class LoginFriendsTask implements ActionListener {
    final LoginBase loginProtocol;
    final EducationResponse.LoginResponseData responseData;

    LoginFriendsTask(LoginBase loginProtocol, EducationResponse.LoginResponseData responseData){
        this.loginProtocol = loginProtocol;
        this.responseData = responseData;
    }


    @Override
    public void execute() {
        // getBody() is read when the task runs, not when it was created, so the captured response
        // must still have a body at that time.
        StorageManager.getInstance().getFriendUserInfoStorage().saveUserInfos(responseData.getBody().getFriendUserInfos());
    }
}
