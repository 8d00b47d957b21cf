/*
 * Stores an answer string on a recite test bean, then opens a ReciteChoiceDialog on the activity
 * and hands further setup to ReciteDialogShowCallback.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.education.niuwa.libwh.function.test.dialog.ReciteChoiceDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class AnswerResultDialogCallback implements StringListener {
    final EnglishReciteTrainActivity activity;
    final ReciteTestBean bean;
    AnswerResultDialogCallback(EnglishReciteTrainActivity activity, ReciteTestBean bean) { this.activity = activity; this.bean = bean; }

    @Override
    public void onValue(String value) {
        bean.setResult(value);
        final ReciteChoiceDialog dialog = ReciteChoiceDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), null);
        // Setup goes through whenReady rather than running right after show, because show only
        // commits the fragment transaction and does not build the dialog at once.
        dialog.whenReady(new ReciteDialogShowCallback(this, dialog));
    }
}
