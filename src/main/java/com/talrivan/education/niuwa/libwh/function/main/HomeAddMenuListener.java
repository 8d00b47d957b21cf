/*
 * Builds and shows the home screen's add pop-up menu each time its button is clicked, after
 * logging the click.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;

class HomeAddMenuListener implements View.OnClickListener {

    final NewBaseHomeActivity activity;

    HomeAddMenuListener(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("+\u56FE\u6807");
        // A new MainPopMenu is made on every click and passed, together with this, to each item
        // listener, so each item can dismiss exactly that menu and reach the activity; items
        // appear in the order they are added, and the menu is anchored to the clicked view.
        MainPopMenu mainpopmenu = new MainPopMenu(activity.asBaseActivity());
        mainpopmenu.addItem(R.drawable.menu_add_friend, "\u6DFB\u52A0\u597D\u53CB", new AddFriendMenuListener(this, mainpopmenu));
        mainpopmenu.addItem(R.drawable.menu_friend_list, "\u597D\u53CB\u5217\u8868", new FriendListMenuListener(this, mainpopmenu));
        mainpopmenu.addItem(R.drawable.menu_mall, "\u7528\u6237\u534F\u8BAE\u548C\u9690\u79C1\u653F\u7B56", new AgreementMenuListener(this, mainpopmenu));
        mainpopmenu.show(view);
    }
}
