/*
 * Callback for the number choice in the question bank dialog: it writes the Integer into
 * selectedNum, then logs a tracking click whose label ends in that number, for example 10 when 10
 * is chosen.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Stores the selected number and records it for tracking.
 */
class QuestionBankNumberSelectCallback implements Callback<Integer> {

    final QuestionBankSelectDialog owner;

    QuestionBankNumberSelectCallback(QuestionBankSelectDialog questionBankSelectDialog){
        owner = questionBankSelectDialog;
    }

    @Override
    public void execute(Integer object) {
        owner.selectedNum = object;
        TrackManager.getInstance().trackClick("选择: " + object);
    }
}
