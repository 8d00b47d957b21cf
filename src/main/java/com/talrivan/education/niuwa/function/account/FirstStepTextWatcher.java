/*
 * Watches the nickname field and changes only the colour of the title bar's next label. The label
 * is semi-transparent white while the field is empty and opaque white once it holds text.
 */
package com.talrivan.education.niuwa.function.account;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.lorvavik.util.CommonUtil;

class FirstStepTextWatcher implements TextWatcher {

    final FirstRegisterStepActivity activity;

    FirstStepTextWatcher(FirstRegisterStepActivity firstRegisterStepActivity) {
        activity = firstRegisterStepActivity;
    }

    @Override
    public void onTextChanged (CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged (CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged (Editable edittable) {
        // Only the colour changes and the button stays clickable, so submitNickname must still
        // reject an empty field itself.
        if (CommonUtil.isEmptyObject(edittable.toString())) {
            activity.getActionButton().getTextView().setTextColor(Color.parseColor("#55ffffff"));
        } else {
            activity.getActionButton().getTextView().setTextColor(Color.parseColor("#ffffff"));
        }
    }


}
