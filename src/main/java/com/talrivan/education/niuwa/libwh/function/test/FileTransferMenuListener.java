/*
 * Menu item handler from ShowTestMenuClickListener's popup that closes the popup and opens
 * FileTransferActivity. It reaches the host activity through the parent listener.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.education.niuwa.libwh.function.file.urihandler.FileTransferActivity;

class FileTransferMenuListener implements View.OnClickListener {
    final ShowTestMenuClickListener parent;
    final MainPopMenu popup;

    FileTransferMenuListener(ShowTestMenuClickListener showtestmenuclicklistener, MainPopMenu mainpopmenu) {
        super();
        parent = showtestmenuclicklistener;
        popup = mainpopmenu;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        FileTransferActivity.launch(parent.activity.asBaseActivity());
    }
}
