/*
 * Handles the clear entry of the top-right popup menu. It records the click, closes the popup, and
 * then asks the activity's edit fragment to clear its words.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

/** Anonymous */
class ClearMenuItemListener implements View.OnClickListener {
  
  final TopMenuClickListener menu;
  final MainPopMenu popupMenu;

  ClearMenuItemListener(TopMenuClickListener parent,MainPopMenu popupMenu) {
    this.menu = parent;
    this.popupMenu = popupMenu;
  }
  
  @Override
  public void onClick(View v) {
    TrackManager.getInstance().trackClick("清空");
    popupMenu.dismiss();
    // When the activity has no edit fragment, the click only closes the popup and nothing is
    // cleared.
    if (menu.activity.editFragment != null) {
      menu.activity.editFragment.clearWords();
    }
  }
}
