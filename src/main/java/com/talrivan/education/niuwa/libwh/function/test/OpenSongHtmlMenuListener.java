/*
 * Menu item handler from ShowTestMenuClickListener's popup that closes the popup and then opens
 * SongHtmlActivity. It uses the parent listener's activity as the launch context.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.education.niuwa.libwh.function.main.SongHtmlActivity;

class OpenSongHtmlMenuListener implements View.OnClickListener {
    final ShowTestMenuClickListener parent;
    final MainPopMenu popup;

    OpenSongHtmlMenuListener(ShowTestMenuClickListener showtestmenuclicklistener, MainPopMenu mainpopmenu) {
        super();
        parent = showtestmenuclicklistener;
        popup = mainpopmenu;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        SongHtmlActivity.launch(parent.activity.asBaseActivity());
    }
}
