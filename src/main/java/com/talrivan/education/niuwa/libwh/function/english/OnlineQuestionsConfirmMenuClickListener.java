/*
 * Click on the question-review item in the online questions pop-up menu. It records a click event
 * under that item's label, closes the menu, and starts the confirm activity from the questions
 * activity with 0 as the second argument.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;

class OnlineQuestionsConfirmMenuClickListener implements View.OnClickListener {
    final OnlineQuestionsMoreMenuClickListener listener;
    final MainPopMenu popMenu;

    OnlineQuestionsConfirmMenuClickListener(OnlineQuestionsMoreMenuClickListener listener, MainPopMenu mainPopMenu) {
        this.listener = listener;
        this.popMenu = mainPopMenu;
    }

    public void onClick(View v) {
        TrackManager.getInstance().trackClick("在线提问审核");
        this.popMenu.dismiss();
        OnlineQuestionsConfirmActivity.start(this.listener.activity.asBaseActivity(), 0);
    }
}
