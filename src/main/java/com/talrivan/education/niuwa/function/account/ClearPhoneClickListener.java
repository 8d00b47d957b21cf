/*
 * Empties the phone field of the registration activity, but only when the clicked view has the
 * clear button's id. Clicks from any other view do nothing.
 */
package com.talrivan.education.niuwa.function.account;

import android.view.View;

import com.talrivan.education.niuwa.R;

class ClearPhoneClickListener implements View.OnClickListener {

    final ThirdRegisterStepActivity activity;

    ClearPhoneClickListener(ThirdRegisterStepActivity thirdRegisterStepActivity) {
        activity = thirdRegisterStepActivity;
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.btnUserCancle:
                // Emptying the field re-runs PhoneTextWatcher, which hides the clear button again
                // when the district reads +86.
                activity.phoneInput.setText(null);
                break;
        }
    }


}
