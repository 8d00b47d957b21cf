/*
 * Clears the username field of the account-editing activity whenever the view this listener is
 * attached to is clicked.
 */
package com.draralia.module.common.activity;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final EditDefautAccountActivity activity;

    ClearTextClickListener(EditDefautAccountActivity editDefautAccountActivity) {
        activity = editDefautAccountActivity;
    }

    @Override
    public void onClick(View v) {
        activity.usernameEdit.setText(null);
    }
}
