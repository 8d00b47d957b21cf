/*
 * Handles the add-friend entry of the pop-up menu that HomeAddMenuListener builds. It logs the
 * click, closes that menu and opens the friend search screen from the home activity, which it
 * reaches through parent.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.person.FriendSearchAddActivity;

class AddFriendMenuListener implements View.OnClickListener {

    final HomeAddMenuListener parent;
    final MainPopMenu menu;

    AddFriendMenuListener(HomeAddMenuListener homeaddmenulistener, MainPopMenu mainpopmenu) {
        parent = homeaddmenulistener;
        menu = mainpopmenu;
    }

    /**
     * The menu is dismissed before the new screen starts, and 152 is passed to
     * FriendSearchAddActivity.start unchanged.
     */
    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u6DFB\u52A0\u597D\u53CB");
        menu.dismiss();
        FriendSearchAddActivity.start(parent.activity.asBaseActivity(), 152);
    }
}
