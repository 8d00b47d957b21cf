/*
 * Handles clicks on the registration screen's password area, flipping the password field between
 * masked and visible text and marking the toggle icon selected while the text is visible.
 */
package com.talrivan.education.niuwa.function.account;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;

/**
 * Toggles the password between hidden and visible. Any other input type switches to visible.
 */
class PasswordToggleClickListener implements View.OnClickListener {

    final ThirdRegisterStepActivity activity;

    PasswordToggleClickListener(ThirdRegisterStepActivity thirdRegisterStepActivity) {
        activity = thirdRegisterStepActivity;
    }

    @Override
    public void onClick (View v) {
        // The cases compare the exact combined flag value. A field carrying any extra flag, such
        // as TYPE_TEXT_FLAG_NO_SUGGESTIONS, falls to the default branch.
        switch (activity.passwordInput.getInputType()) {
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
                activity.passwordToggle.setSelected(true);
                activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
                activity.passwordToggle.setSelected(false);
                activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                activity.passwordToggle.setSelected(false);
                activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Runs after every branch, so once the input type has changed the cursor sits after the
        // last character of the password.
        int position = activity.passwordInput.length();
        Editable editText = activity.passwordInput.getText();
        Selection.setSelection(editText, position);// 设置光标位置

    }


}
