/*
 * Handles a tap on the top-right menu by logging the click and building a popup on the page's
 * activity. The popup holds one music item whose icon and label follow navItem's state. The popup
 * is attached to the holder and shown anchored at the tapped view.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.handler.TrackManager;

class MusicMenuClickListener implements View.OnClickListener {
   final EducationActivity settingsPage;
   final EducationActivity.NavItem menuHolder;
   MusicMenuClickListener(EducationActivity page, EducationActivity.NavItem navItem) {
         settingsPage = page;
         menuHolder = navItem;
   }

   @Override
   public void onClick(View v) {
      TrackManager.getInstance().trackClick("右上菜单");
      final MainPopMenu popMenu = new MainPopMenu(settingsPage.asBaseActivity());
      // With state 1 the item gets icon_music_off and the turn-on label; any other state gets
      // icon_music_on and the turn-off label.
      popMenu.addItem(settingsPage.navItem.getState() == 1?R.drawable.icon_music_off:R.drawable.icon_music_on, settingsPage.navItem.getState() == 1?"打开音乐":"关闭音乐", new MusicToggleListener(this, popMenu));
      menuHolder.attachMenu(popMenu);
      popMenu.show(v);
   }
}
