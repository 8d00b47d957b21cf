/*
 * A menu-item click handler. It closes its popup menu, then opens the bundled js_test.html asset
 * page in WebViewActivity, using the owner's activity as the base.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.education.niuwa.function.main.WebViewActivity;

class OpenJsTestClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;
    final MainPopMenu popupMenu;

    OpenJsTestClickListener(ShuBiaoMenuClickListener owner, MainPopMenu popupMenu) {
        this.owner = owner;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onClick(View v) {
        // The menu is dismissed before the new screen is started, so it is already closed when
        // WebViewActivity opens.
        popupMenu.dismiss();
        WebViewActivity.open(owner.activity.asBaseActivity(), "file:///android_asset/js_test.html");
    }
}
