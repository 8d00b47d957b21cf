/*
 * Opens the top-right popup menu. Each click builds a new MainPopMenu with clear, reset and guide
 * entries and anchors it on the clicked view. Each entry's listener receives this object, to reach
 * the activity, and the popup, so it can dismiss the popup when tapped.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;

class TopMenuClickListener implements View.OnClickListener {
  
  final EditChineseCustomListenActivity activity;

  TopMenuClickListener(EditChineseCustomListenActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    TrackManager.getInstance().trackClick("右上菜单");
    
    MainPopMenu popupMenu = new MainPopMenu(activity.asBaseActivity());
    // Each entry listener gets the popup being built, because that is the popup it must dismiss.
    popupMenu.addItem(0, "清空", new ClearMenuItemListener(this, popupMenu));
    
    popupMenu.addItem(0, "重置", new ResetMenuItemListener(this, popupMenu));

    popupMenu.addItem(R.drawable.icon_guide, "操作指南", new GuideMenuItemListener(this, popupMenu));

    // The menu is shown only after all three entries are added, anchored to the view that was
    // clicked.
    popupMenu.show(v);
    
  }
}
