/*
 * Handles the second entry of the pop-up menu from MoreMenuClickListener: it records the click,
 * closes the menu and opens LearnAxisActivity with the code list {1}.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class SecondMenuItemListener implements android.view.View.OnClickListener {
    SecondMenuItemListener(MoreMenuClickListener menuClickListener, MainPopMenu popupMenu1) {
        parentListener = menuClickListener;
        popupMenu = popupMenu1;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("数学历史记录");
        popupMenu.dismiss();
        // The starting activity comes from the parent listener's wrong-list activity; only the
        // code array differs from the sibling menu listeners.
        LearnAxisActivity.start(new int[]{1}, false, parentListener.activity.asBaseActivity(), 152);
    }

    final MoreMenuClickListener parentListener;
    final MainPopMenu popupMenu;
}
