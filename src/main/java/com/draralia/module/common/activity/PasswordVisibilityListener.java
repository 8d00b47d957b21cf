/*
 * Toggles the account activity's password field between hidden and visible text. It keeps the
 * toggle view's selected state in step and puts the cursor back at the end of the text.
 */
package com.draralia.module.common.activity;

import android.text.InputType;
import android.text.Selection;
import android.view.View;

class PasswordVisibilityListener implements View.OnClickListener {
    PasswordVisibilityListener(EditDefautAccountActivity editDefautAccountActivity) {
        activity = editDefautAccountActivity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.passwordEdit.getInputType()) {
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
                activity.passwordToggle.setSelected(true);
                activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
                activity.passwordToggle.setSelected(false);
                activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            // Any input type other than the two exact values above, for example one carrying extra
            // flags, is switched to visible password text.
            default:
                activity.passwordToggle.setSelected(false);
                activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
        }
        // After the input type changes, the cursor is put back after the last character: for an
        // eight-character password, the selection is set to 8.
        int length = activity.passwordEdit.length();
        Selection.setSelection(activity.passwordEdit.getText(), length);
    }

    final EditDefautAccountActivity activity;

}
