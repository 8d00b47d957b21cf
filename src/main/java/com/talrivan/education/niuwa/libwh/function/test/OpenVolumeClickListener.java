/*
 * A menu-item click handler. It first dismisses the popup menu it was built with, then starts
 * VolumeAdjustActivity from the owning menu listener's activity.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;

class OpenVolumeClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;
    final MainPopMenu popupMenu;

    OpenVolumeClickListener(ShuBiaoMenuClickListener owner, MainPopMenu popupMenu) {
        this.owner = owner;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onClick(View v) {
        popupMenu.dismiss();
        VolumeAdjustActivity.start(owner.activity.asBaseActivity());
    }
}
