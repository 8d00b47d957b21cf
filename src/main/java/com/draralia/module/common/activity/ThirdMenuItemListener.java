/*
 * Handles the third entry of the pop-up menu from MoreMenuClickListener: it records the click,
 * closes the menu and opens LearnAxisActivity.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class ThirdMenuItemListener implements android.view.View.OnClickListener {
    ThirdMenuItemListener(MoreMenuClickListener menuClickListener, MainPopMenu popupMenu1) {
        parentListener = menuClickListener;
        popupMenu = popupMenu1;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("英文历史记录");
        popupMenu.dismiss();
        // Unlike the other two entries, this one passes two codes, 2 and 7, in one array; the
        // other arguments are the same as theirs.
        LearnAxisActivity.start(new int[]{2, 7}, false, parentListener.activity.asBaseActivity(), 152);
    }

    final MoreMenuClickListener parentListener;
    final MainPopMenu popupMenu;
}
