/*
 * Handles the first entry of the pop-up menu built by MoreMenuClickListener: it records the click,
 * closes the menu and opens LearnAxisActivity with the code list {4}.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class FirstMenuItemListener implements android.view.View.OnClickListener {
    final MainPopMenu popupMenu;

    FirstMenuItemListener(MoreMenuClickListener menuClickListener, MainPopMenu popupMenu1) {
        parentListener = menuClickListener;
        popupMenu = popupMenu1;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("语文历史记录");
        popupMenu.dismiss();
        // The starting activity is reached through the parent listener's wrong-list activity, and
        // the array and 152 are handed to LearnAxisActivity.start as they are.
        LearnAxisActivity.start(new int[]{4}, false, parentListener.activity.asBaseActivity(), 152);
    }

    final MoreMenuClickListener parentListener;
}
