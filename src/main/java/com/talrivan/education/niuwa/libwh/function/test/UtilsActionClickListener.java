/*
 * A menu-item click handler. It closes the popup menu, then calls H5RouteUtils.printAllPlanLinks.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class UtilsActionClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;
    final MainPopMenu popupMenu;

    UtilsActionClickListener(ShuBiaoMenuClickListener owner, MainPopMenu popupMenu) {
        this.owner = owner;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so it is already closed when printAllPlanLinks runs.
        popupMenu.dismiss();
        H5RouteUtils.printAllPlanLinks();
    }
}
