/*
 * Action run after PoetryInviteClickListener's login check; it creates the invite popup with the
 * fragment's host activity and shows it centred over that activity with zero offsets.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.Gravity;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.function.chinese.view.InviteFriendPopupWindow;

class PoetryInviteCallback implements ActionListener {

    final PoetryInviteClickListener listener;
    PoetryInviteCallback(PoetryInviteClickListener l) {
        listener = l;
    }
    @Override
    public void execute() {
        new InviteFriendPopupWindow(listener.fragment.getHostActivity())
                .show(listener.fragment.getHostActivity(), Gravity.CENTER, 0,
                        0);
    }
}
