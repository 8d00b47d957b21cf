/*
 * Handles the friend list entry of the HomeAddMenuListener pop-up. It logs the click, dismisses
 * the menu it was created with and opens MyFriendActivity from the home activity reached through
 * parent.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.person.MyFriendActivity;

class FriendListMenuListener implements View.OnClickListener {

    final HomeAddMenuListener parent;
    final MainPopMenu menu;

    FriendListMenuListener(HomeAddMenuListener homeaddmenulistener, MainPopMenu mainpopmenu) {
        parent = homeaddmenulistener;
        menu = mainpopmenu;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u597D\u53CB\u5217\u8868");
        menu.dismiss();
        MyFriendActivity.start(parent.activity.asBaseActivity());
    }
}
