package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

/**
 * Opens the friend search screen from the add icon.
 */
class AddFriendClickListener2 implements View.OnClickListener {

    final FriendListFragment owner;

    AddFriendClickListener2(FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 0x98 is passed as the request code.
        FriendSearchAddActivity.start(owner.getHostActivity(), 0x98);
    }
}
