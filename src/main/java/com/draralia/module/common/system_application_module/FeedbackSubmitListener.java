/*
 * Submit-button handler of the feedback dialog built in showQuestionFeedback. It shows a progress
 * dialog and sends the question and the typed reason to EducationClient, with
 * FeedbackResponseCallback handling the reply.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.draralia.module.common.dialog.InputAlertDialog;

class FeedbackSubmitListener implements View.OnClickListener {
    final EducationActivity activity;
    final InputAlertDialog dialog;
    final Tikuable tiku;

    public void onClick(View view) {
        ProgressDialogManager.show(activity.asBaseActivity());
        // The text is read at click time, so edits made after the dialog opened are included; an
        // empty field is sent as an empty string.
        EducationClient.getInstance().submitTikuAnswer(tiku, dialog.getInputView().getText().toString(), new FeedbackResponseCallback(this));
    }

    FeedbackSubmitListener(EducationActivity educationactivity, Tikuable tikuable, InputAlertDialog inputalertdialog) {
        activity = educationactivity;
        tiku = tikuable;
        dialog = inputalertdialog;
    }
}
