package com.talrivan.education.niuwa.libwh.function.person.fragment;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

/**
 * Reloads the fragment's treasure list whenever login or user info changes, so the list always
 * reflects the current account.
 */
class UserInfoEventListener extends ModuleEventBase {

    final TreasureListFragment fragment;

    UserInfoEventListener(TreasureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResponse(EducationResponse.LoginResponseData r) {
        // Failed responses are ignored, so the previously loaded treasures stay on screen.
        if (r.isOperationSuccessful()) {
            this.fragment.loadTreasures();
        }
    }

    @Override
    public void onUserInfoLoaded(EducationResponse.NewUserInfoResponseData r) {
        if (r.isOperationSuccessful()) {
            this.fragment.loadTreasures();
        }
    }

    @Override
    public void onUserInfoUpdated(EducationResponse.NewUserInfoResponseData r) {
        if (r.isOperationSuccessful()) {
            this.fragment.loadTreasures();
        }
    }

    @Override
    public void onUserInfoChanged(EducationResponse.NewUserInfoResponseData r) {
        if (r.isOperationSuccessful()) {
            this.fragment.loadTreasures();
        }
    }
}
