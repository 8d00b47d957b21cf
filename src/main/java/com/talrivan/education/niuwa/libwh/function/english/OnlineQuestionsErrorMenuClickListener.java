/*
 * Click on the wrong-question review item in the online questions pop-up menu. It records the
 * click under the item's label, closes the menu, and launches the question error list for a result
 * from the questions activity, with 0 as the second argument.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.main.QuestionErrorListActivity;

class OnlineQuestionsErrorMenuClickListener implements View.OnClickListener {
    final OnlineQuestionsMoreMenuClickListener listener;
    final MainPopMenu popMenu;

    OnlineQuestionsErrorMenuClickListener(OnlineQuestionsMoreMenuClickListener listener, MainPopMenu mainPopMenu) {
        this.listener = listener;
        this.popMenu = mainPopMenu;
    }

    public void onClick(View v) {
        TrackManager.getInstance().trackClick("在线错题审核");
        this.popMenu.dismiss();
        QuestionErrorListActivity.launchForResult(this.listener.activity.asBaseActivity(), 0);
    }
}
