package com.talrivan.education.niuwa.function.account;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

/**
 * Toggles the password between hidden and visible. 129 is a text-class password and 145 is a
 * text-class visible password. Any other input type switches to visible.
 */
class PasswordToggleClickListener implements View.OnClickListener {

    final ThirdRegisterStepActivity activity;

    PasswordToggleClickListener(ThirdRegisterStepActivity thirdRegisterStepActivity) {
        activity = thirdRegisterStepActivity;
    }

    @Override
    public void onClick (View v) {
        switch (activity.passwordInput.getInputType()) {
            case 129:
                activity.passwordToggle.setSelected(true);
                activity.passwordInput.setInputType(145);
                break;
            case 145:
                activity.passwordToggle.setSelected(false);
                activity.passwordInput.setInputType(129);
                break;
            default:
                activity.passwordToggle.setSelected(false);
                activity.passwordInput.setInputType(145);
        }

        // Changing the input type resets the caret, so it is moved back to the end of the text.
        int position = activity.passwordInput.length();
        Editable editText = activity.passwordInput.getText();
        Selection.setSelection(editText, position);// 设置光标位置

    }


}
