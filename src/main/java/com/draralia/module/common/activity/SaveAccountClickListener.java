/*
 * Passes a click on the save view to the account activity's hideKeyboardAndSave; the listener
 * keeps no state of its own.
 */
package com.draralia.module.common.activity;

import android.view.View;

class SaveAccountClickListener implements View.OnClickListener {
    final EditDefautAccountActivity activity;

    SaveAccountClickListener(EditDefautAccountActivity editDefautAccountActivity) {
        activity = editDefautAccountActivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboardAndSave();
    }
}
