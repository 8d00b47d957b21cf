/*
 * Menu item handler from ShowTestMenuClickListener's popup that closes the popup. It then builds a
 * highlight dialog with a fixed tip text, anchored on the host activity's animationTestView.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.draralia.module.common.dialog.HighlightDialogs;

class ShowDialogMenuListener implements View.OnClickListener {
    final ShowTestMenuClickListener parent;
    final MainPopMenu popup;

    ShowDialogMenuListener(ShowTestMenuClickListener showtestmenuclicklistener, MainPopMenu mainpopmenu) {
        super();
        parent = showtestmenuclicklistener;
        popup = mainpopmenu;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        HighlightDialogs.Builder builder = new HighlightDialogs.Builder(parent.activity.asBaseActivity());
        builder.setAnchorView(parent.activity.animationTestView).setTipText("这是一个text").build();
    }
}
