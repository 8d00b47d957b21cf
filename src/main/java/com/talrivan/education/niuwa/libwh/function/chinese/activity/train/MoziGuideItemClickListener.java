/*
 * Handles the guide entry of the top-right pop menu: it records the click, closes the menu, then
 * shows a SpannableTipDialog with the help text. That dialog's own click listener saves the
 * do-not-show flag for this tip.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.view.SpannableTipDialog;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class MoziGuideItemClickListener implements View.OnClickListener {
    final MoziMenuClickListener owner;
    final MainPopMenu menu;

    MoziGuideItemClickListener(MoziMenuClickListener owner, MainPopMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("操作指南");
        menu.dismiss();
        SpannableTipDialog dialog = new SpannableTipDialog();
        dialog.setClickListener(new MoziGuideTipClickListener(this));
        dialog.setMessage(H5RouteUtils.helpTextTwo);
        // owner.activity supplies the fragment manager that the dialog is shown on.
        dialog.show(owner.activity.getSupportFragmentManager(), null);
    }
}
