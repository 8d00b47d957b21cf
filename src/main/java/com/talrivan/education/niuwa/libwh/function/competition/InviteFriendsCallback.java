/*
 * Action that InviteFriendsClickListener hands to the login check; executing it opens an
 * InviteFriendPopupWindow centered on the listener's activity with zero x and y offsets.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.Gravity;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.function.chinese.view.InviteFriendPopupWindow;

class InviteFriendsCallback implements ActionListener {

    final InviteFriendsClickListener listener;

    InviteFriendsCallback(InviteFriendsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        new InviteFriendPopupWindow(listener.activity).show(listener.activity.asBaseActivity(), Gravity.CENTER, 0, 0);
    }
}
