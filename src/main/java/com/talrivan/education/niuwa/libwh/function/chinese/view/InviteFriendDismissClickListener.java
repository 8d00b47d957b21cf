/*
 * Closes the invite popup on any click of the view it is attached to, which the popup sets as its
 * root layout.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

class InviteFriendDismissClickListener implements View.OnClickListener {
    final InviteFriendPopupWindow popup;

    InviteFriendDismissClickListener(InviteFriendPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
