/*
 * Menu item handler from ShowTestMenuClickListener's popup that closes the popup and then starts
 * ReciteGuidePageActivity. It uses the parent listener's activity as context.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.education.niuwa.libwh.function.english.ReciteGuidePageActivity;

class ReciteGuideMenuListener implements View.OnClickListener {
    final ShowTestMenuClickListener parent;
    final MainPopMenu popup;

    ReciteGuideMenuListener(ShowTestMenuClickListener showtestmenuclicklistener, MainPopMenu mainpopmenu) {
        super();
        parent = showtestmenuclicklistener;
        popup = mainpopmenu;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        ReciteGuidePageActivity.start(parent.activity.asBaseActivity());
    }
}
