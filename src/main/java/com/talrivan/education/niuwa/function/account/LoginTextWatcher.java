/*
 * Watches the login username field. Each change passes its edit range to adjustCursorPosition, and
 * afterwards the clear button is shown only while the field holds text.
 */
package com.talrivan.education.niuwa.function.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.selnedor.android.util.ViewEnableUtil;

class LoginTextWatcher implements TextWatcher {

    final LoginInputActivity activity;

    LoginTextWatcher(LoginInputActivity loginInputActivity) {
        activity = loginInputActivity;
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
            // For any other district code nothing runs, so the button keeps its last state.
            ViewEnableUtil.setVisible(!edittable.toString().isEmpty(), activity.clearButton);
        }
    }


}
