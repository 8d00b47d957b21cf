/*
 * Runs after the sync login check from FastVocabClickListener. It sets the recite badge flag to 2
 * and saves it, shows progress through ReciteResultHandler with 0, then rebinds the home shortcut
 * rows for the activity's current selectedIndex.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class FastVocabCallback implements ActionListener {

    final FastVocabClickListener parent;

    FastVocabCallback(FastVocabClickListener fastvocabclicklistener) {
        parent = fastvocabclicklistener;
    }

    @Override
    public void execute() {
        UserDataManager.getInstance().getTipShown().setIsDisableShowHomePageReciteButtonClickBadge(2);
        UserDataManager.getInstance().saveTipShown();
        ReciteResultHandler.getInstance().getActions().showProgress(parent.activity.asBaseActivity(), 0);
        parent.activity.bindShortcutRows(parent.activity.selectedIndex);
    }
}
