/*
 * Action given to the login-check-and-sync call in OnlineQuestionsClickListener. It opens the
 * online questions screen with the home row's context and a 0 argument.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.function.english.OnlineQuestionsActivity;

class OnlineQuestionsCallback implements ActionListener {
    final OnlineQuestionsClickListener parentListener;

    OnlineQuestionsCallback(OnlineQuestionsClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void execute() {
        OnlineQuestionsActivity.start(parentListener.row.getContext(), 0);
    }
}
