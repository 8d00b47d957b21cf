/*
 * Handles the reset entry of the top-right popup menu. It records the click, closes the popup and
 * opens the edit fragment's reset dialog.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

/** Anonymous */
class ResetMenuItemListener implements View.OnClickListener {
  
  final TopMenuClickListener menu;
  final MainPopMenu popupMenu;

  ResetMenuItemListener(TopMenuClickListener parent,MainPopMenu popupMenu) {
    this.menu = parent;
    this.popupMenu = popupMenu;
  }

  @Override
  public void onClick(View v) {
    TrackManager.getInstance().trackClick("重置");
    popupMenu.dismiss();
    // Without an edit fragment, nothing happens after the popup closes.
    if (menu.activity.editFragment != null) {
      menu.activity.editFragment.showResetDialog();
    }
  }
}
