/*
 * Handles the plus icon on the confirm screen: it records the click and builds a fresh pop-up menu
 * on every click. The menu has one review item, whose listener gets this object and the menu so it
 * can close it. The menu is shown anchored at the clicked view.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class OnlineQuestionsConfirmMoreMenuClickListener implements View.OnClickListener {
    final OnlineQuestionsConfirmActivity activity;

    OnlineQuestionsConfirmMoreMenuClickListener(OnlineQuestionsConfirmActivity onlineQuestionsConfirmActivity) {
        this.activity = onlineQuestionsConfirmActivity;
    }

    public void onClick(View v) {
        TrackManager.getInstance().trackClick("+图标");
        MainPopMenu popMenu = new MainPopMenu(this.activity.asBaseActivity());
        popMenu.addItem(0, "在线提问审核", new OnlineQuestionsConfirmMenuItemClickListener(this, popMenu));
        popMenu.show(v);
    }
}
