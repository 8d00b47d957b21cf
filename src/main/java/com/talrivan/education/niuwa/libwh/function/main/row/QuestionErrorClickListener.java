/*
 * Sends a question-error report for one entry: it sets the bean's status to 2, shows a progress
 * dialog and calls reportQuestionError, whose reply QuestionErrorResponseCallback handles.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.QuestionErrorBean;
import com.selnedor.android.progress.dialog.ProgressDialogManager;

class QuestionErrorClickListener implements View.OnClickListener {

    QuestionErrorClickListener(QuestionErrorRow questionErrorRow, QuestionErrorBean questionErrorBean) {
        owner = questionErrorRow;
        bean = questionErrorBean;
    }

    @Override
    public void onClick(View v) {
        // Set before the request so the report carries this status.
        bean.setStatus(2);
        ProgressDialogManager.show(owner.getContext());
        EducationClient.getInstance().reportQuestionError(bean, new QuestionErrorResponseCallback(this));
    }

    final QuestionErrorRow owner;
    final QuestionErrorBean bean;
}
