/*
 * Handles the hint's acknowledge button: it dismisses the dialog first, then runs the caller's
 * callback with a null argument if one was given.
 */
package com.talrivan.education.niuwa.libwh.function.english.dialog;

import android.view.View;

class ListeningHintClickListener implements View.OnClickListener
{
    final ListeningHintDialog dialog;

    ListeningHintClickListener(ListeningHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.execute(null);
        }
    }
}
