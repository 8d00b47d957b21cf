/*
 * Callback for the voice-mode choice in the question bank dialog. The tracking click is logged
 * from the bean's key before the bean is stored in voiceSetting, so a null bean throws and leaves
 * the earlier setting in place.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Stores the chosen voice mode and records its key for tracking.
 */
class QuestionBankVoiceModeCallback implements Callback<KeyValueBean> {

    final QuestionBankSelectDialog owner;

    QuestionBankVoiceModeCallback(QuestionBankSelectDialog questionBankSelectDialog){
        owner = questionBankSelectDialog;
    }

    @Override
    public void execute(KeyValueBean object) {
        TrackManager.getInstance().trackClick("语音模式: "+object.getKey());
        owner.voiceSetting = object;
    }
}
