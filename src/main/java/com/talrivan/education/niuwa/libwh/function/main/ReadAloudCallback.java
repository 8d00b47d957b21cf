/*
 * Runs after the sync login check from ReadAloudClickListener. It sets the read badge flag to 1
 * and saves it, opens ReciteReadPreTrainActivity, then rebinds the shortcut rows for the current
 * selectedIndex.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.function.recite.ReciteReadPreTrainActivity;

class ReadAloudCallback implements ActionListener {

    final ReadAloudClickListener parent;

    ReadAloudCallback(ReadAloudClickListener readaloudclicklistener) {
        parent = readaloudclicklistener;
    }

    @Override
    public void execute() {
        UserDataManager.getInstance().getTipShown().setIsDisableShowHomePageReadButtonClickBadge(1);
        UserDataManager.getInstance().saveTipShown();
        parent.activity.navigateTo(ReciteReadPreTrainActivity.class);
        parent.activity.bindShortcutRows(parent.activity.selectedIndex);
    }
}
