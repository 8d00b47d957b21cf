/*
 * Empties the username field of the login activity it was built with whenever the clear button it
 * is attached to is clicked.
 */
package com.talrivan.education.niuwa.function.account;

import android.view.View;

class ClearAccountClickListener implements View.OnClickListener {

    final LoginInputActivity activity;

    ClearAccountClickListener(LoginInputActivity loginInputActivity) {
        activity = loginInputActivity;
    }

    @Override
    public void onClick (View v) {
        activity.userNameInput.setText(null);
    }


}
