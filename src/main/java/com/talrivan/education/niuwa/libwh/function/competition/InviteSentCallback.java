/*
 * Action passed to the login check by InviteFriendClickListener; when executed it builds and shows
 * the invite popup, centred with zero offsets, over the listener's activity.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.Gravity;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.function.chinese.view.InviteFriendPopupWindow;

class InviteSentCallback implements ActionListener {

    final InviteFriendClickListener clickListener;
    InviteSentCallback(final InviteFriendClickListener listener) {
        clickListener = listener;
    }
    @Override
    public void execute() {
        // Both the popup's context and the window it is shown over come from asBaseActivity on the
        // same activity.
        new InviteFriendPopupWindow(clickListener.activity.asBaseActivity())
                .show(clickListener.activity.asBaseActivity(), Gravity.CENTER, 0,
                        0);
    }
}
