/*
 * Click handler on the friend list that starts the friend search and add screen from the host
 * activity, passing a fixed request code.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

/**
 * Opens the friend search screen from the add icon.
 */
class FriendSearchClickListener implements View.OnClickListener {

    final FriendListFragment owner;

    FriendSearchClickListener(FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 0x98 is passed as the request code.
        FriendSearchAddActivity.start(owner.getHostActivity(), 0x98);
    }
}
