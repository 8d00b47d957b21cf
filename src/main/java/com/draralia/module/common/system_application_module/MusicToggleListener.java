/*
 * Runs when the popup's music item is chosen. It dismisses the popup, logs the choice and flips
 * settingsPage.navItem between states 1 and 0, then either dismisses the page's nav menu or
 * re-attaches it.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class MusicToggleListener implements View.OnClickListener {
   final MainPopMenu popupMenu;
   final MusicMenuClickListener parent;
   MusicToggleListener(MusicMenuClickListener menuListener, MainPopMenu menu) {
         parent = menuListener;
         popupMenu = menu;
   }

   @Override
   public void onClick(View v) {
      popupMenu.dismiss();
      // State 1 becomes 0 and any other state becomes 1, so a value outside 0 and 1 ends up as 1.
      if(parent.settingsPage.navItem.getState() == 1) {
         TrackManager.getInstance().trackClick("打开了音乐");
         parent.settingsPage.navItem.setState(0);
      }else{
         TrackManager.getInstance().trackClick("关闭了音乐");
         parent.settingsPage.navItem.setState(1);
      }

      // A holder in state 1 leads to the page's navMenu being dismissed; any other state calls
      // attachMenuToNavItem.
      if(parent.menuHolder.getState() == 1) {
         parent.settingsPage.navMenu.dismiss();
      }else{
         parent.settingsPage.attachMenuToNavItem();
      }
   }
}
