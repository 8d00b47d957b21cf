/*
 * Handles the plus icon on the online questions screen: it records the click, builds a new pop-up
 * menu with two review entries and shows it anchored at the clicked view. Each item listener gets
 * this object, through which it reaches the activity, plus the menu, so it can dismiss it.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class OnlineQuestionsMoreMenuClickListener implements View.OnClickListener {
    final OnlineQuestionsActivity activity;

    OnlineQuestionsMoreMenuClickListener(OnlineQuestionsActivity onlineQuestionsActivity) {
        this.activity = onlineQuestionsActivity;
    }

    public void onClick(View v) {
        TrackManager.getInstance().trackClick("+图标");
        MainPopMenu popMenu = new MainPopMenu(this.activity.asBaseActivity());
        popMenu.addItem(0, "在线提问审核", new OnlineQuestionsConfirmMenuClickListener(this, popMenu));
        popMenu.addItem(0, "在线错题审核", new OnlineQuestionsErrorMenuClickListener(this, popMenu));
        popMenu.show(v);
    }
}
