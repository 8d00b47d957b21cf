/*
 * The same review item, but in the pop-up opened on the confirm screen itself. It records a click
 * event under the item's label and closes the menu; it opens no screen.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class OnlineQuestionsConfirmMenuItemClickListener implements View.OnClickListener {
    final OnlineQuestionsConfirmMoreMenuClickListener listener;
    final MainPopMenu popMenu;

    OnlineQuestionsConfirmMenuItemClickListener(OnlineQuestionsConfirmMoreMenuClickListener listener, MainPopMenu mainPopMenu) {
        this.listener = listener;
        this.popMenu = mainPopMenu;
    }

    public void onClick(View v) {
        TrackManager.getInstance().trackClick("在线提问审核");
        this.popMenu.dismiss();
    }
}
