/*
 * A click handler for the "more" entry. It records a tracking event and builds a confirm dialog
 * with a fixed title and the stored string as its HTML message. The positive button is relabelled
 * and wired to a ReciteTrainStartClickListener. That listener gets this listener and the dialog,
 * so it can dismiss the dialog and reach the activity.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class MoreOptionsClickListener implements View.OnClickListener {
    final EnglishReciteBookPreTrainActivity activity;
    final String word;

    MoreOptionsClickListener(EnglishReciteBookPreTrainActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("更多");
        AlertConfirmDialog d = new AlertConfirmDialog(activity.asBaseActivity());
        d.setTitle("艾宾浩斯记忆法");
        d.styleConfirmButton();
        d.setHtmlMessage(this.word);
        d.getPositiveButton().setText("前往回忆");
        // The dialog is passed in before show, so the button handler can close the same instance.
        d.getPositiveButton().setOnClickListener(new ReciteTrainStartClickListener(this, d));
        d.show();
    }
}
