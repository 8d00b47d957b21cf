/*
 * Handles the guide entry of the top-right popup menu. It records the click, dismisses the popup
 * it belongs to and opens the activity's tips dialog.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

/** Anonymous */
class GuideMenuItemListener implements View.OnClickListener {
  
  final TopMenuClickListener menu;
  /**
   * A new popup is built on each menu click, so this is always the popup that holds this entry.
   */
  final MainPopMenu popupMenu;

  GuideMenuItemListener(TopMenuClickListener parent,MainPopMenu popupMenu) {
    this.menu = parent;
    this.popupMenu = popupMenu;
  }

  @Override
  public void onClick(View v) {
    TrackManager.getInstance().trackClick("操作指南");
    popupMenu.dismiss();
    menu.activity.showTipsDialog();
  }
}
