/*
 * Builds and shows a new pop-up menu with three history entries on each click. Each entry gets its
 * own item listener that holds this listener and the menu. That listener can then dismiss the menu
 * and open LearnAxisActivity from the wrong-list activity.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class MoreMenuClickListener implements android.view.View.OnClickListener {
    final EducationWrongListActivity activity;

    MoreMenuClickListener(EducationWrongListActivity educationWrongListActivity) {
        activity = educationWrongListActivity;
    }

    /**
     * 右上菜单弹出
     */
    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("右上菜单");
        // A new menu is created for each click, so no menu state carries over from one click to
        // the next.
        MainPopMenu popupMenu = new MainPopMenu(activity.asBaseActivity());
        popupMenu.addItem(0, "语文历史记录", new FirstMenuItemListener(MoreMenuClickListener.this,
                popupMenu));
        popupMenu.addItem(0, "数学历史记录", new SecondMenuItemListener(MoreMenuClickListener.this,
                popupMenu));
        popupMenu.addItem(0, "英文历史记录", new ThirdMenuItemListener(MoreMenuClickListener.this,
                popupMenu));

        popupMenu.show(v);
    }
}
