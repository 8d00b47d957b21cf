/*
 * Handles the agreement and privacy entry of the HomeAddMenuListener pop-up. It logs the click,
 * dismisses the menu instance it was built with and asks the home activity to show its privacy
 * dialog.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class AgreementMenuListener implements View.OnClickListener {

    final HomeAddMenuListener parent;
    final MainPopMenu menu;

    AgreementMenuListener(HomeAddMenuListener homeaddmenulistener, MainPopMenu mainpopmenu) {
        parent = homeaddmenulistener;
        menu = mainpopmenu;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u7528\u6237\u534F\u8BAE\u548C\u9690\u79C1\u653F\u7B56");
        menu.dismiss();
        parent.activity.showPrivacyDialog();
    }
}
