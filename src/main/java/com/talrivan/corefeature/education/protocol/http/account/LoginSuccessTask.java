/*
 * Action dispatched after a successful login has saved the session and applied its data. execute
 * reloads TrainStaticsManager.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

class LoginSuccessTask implements ActionListener {
    final LoginBase loginProtocol;

    LoginSuccessTask(LoginBase loginProtocol){
        this.loginProtocol = loginProtocol;
    }


    @Override
    public void execute() {
        TrainStaticsManager.getInstance().reload();
    }
}
