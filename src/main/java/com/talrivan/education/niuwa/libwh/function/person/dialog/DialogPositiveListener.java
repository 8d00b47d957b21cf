/*
 * Wraps the listener given to FriendAddRequestDialog.setPositiveListener2 and passes each
 * positive-button click, with its view, straight to it.
 */
package com.talrivan.education.niuwa.libwh.function.person.dialog;

import android.view.View;

class DialogPositiveListener implements View.OnClickListener {

    final FriendAddRequestDialog dialog;

    final View.OnClickListener listener;

    DialogPositiveListener(FriendAddRequestDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

}
