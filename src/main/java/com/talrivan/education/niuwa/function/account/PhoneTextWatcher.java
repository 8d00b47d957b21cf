/*
 * Watches the registration phone field, recording where the cursor should land on each edit. When
 * the district code reads +86 it also reformats the number with dashes.
 */
package com.talrivan.education.niuwa.function.account;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {

    final ThirdRegisterStepActivity activity;

    PhoneTextWatcher(ThirdRegisterStepActivity thirdRegisterStepActivity) {
        activity = thirdRegisterStepActivity;
    }

    @Override
    public void onTextChanged (CharSequence s, int start, int before, int count) {
        activity.adjustCursorPosition(start, before, count);

    }

    @Override
    public void beforeTextChanged (CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged (Editable edittable) {
        //只有当选择的是中国大陆的手机才显示清除图标
        if ("+86".equals(activity.districtNoText.getText().toString())) {
            // formatPhoneNumber also sets the clear button's visibility, and its setText call
            // re-enters this watcher.
            activity.formatPhoneNumber(edittable);
        }
    }


}
