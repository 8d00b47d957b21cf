/*
 * Bridges module-wide login and user-info events to one TreasureListFragment. Each of the four
 * overridden callbacks calls loadTreasures on that fragment, but only when the response reports a
 * successful operation.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class UserInfoEventListener extends ModuleEventBase {

    /**
     * The single fragment that every callback reloads; it is set once in the constructor.
     */
    final TreasureListFragment fragment;

    UserInfoEventListener(TreasureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginFinished(EducationResponse.LoginResponseData r) {
        if (r.isOperationSuccessful()) {
            this.fragment.loadTreasures();
        }
    }

    @Override
    public void onNewUserInfo(EducationResponse.NewUserInfoResponseData r) {
        if (r.isOperationSuccessful()) {
            this.fragment.loadTreasures();
        }
    }

    @Override
    public void onNewUserInfoError(EducationResponse.NewUserInfoResponseData r) {
        // This callback uses the same success check as the others, so a response whose success
        // flag is unset leaves the list as it is.
        if (r.isOperationSuccessful()) {
            this.fragment.loadTreasures();
        }
    }

    @Override
    public void onNewUserInfoFailed(EducationResponse.NewUserInfoResponseData r) {
        if (r.isOperationSuccessful()) {
            this.fragment.loadTreasures();
        }
    }
}
