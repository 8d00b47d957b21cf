/*
 * Opens a grammar lesson for the grammar bean of one question-error entry when its view is tapped,
 * using the owning row's context and passing 0 as the last argument.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.QuestionErrorBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class GrammarClickListener implements View.OnClickListener {

    GrammarClickListener(QuestionErrorRow questionErrorRow, QuestionErrorBean questionErrorBean) {
        owner = questionErrorRow;
        bean = questionErrorBean;
    }

    @Override
    public void onClick(View v) {
        ReciteResultHandler.getInstance().getActions().startGrammarLesson(bean.englishGrammarBean(), owner.getContext(), 0);
    }

    final QuestionErrorRow owner;
    final QuestionErrorBean bean;
}
