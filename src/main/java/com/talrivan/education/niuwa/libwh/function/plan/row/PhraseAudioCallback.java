/*
 * Callback that plays a phrase's audio. It builds a dictionary voice path from the phrase's second
 * value and hands the local path and the remote URL to the row's audio view.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.IcibaBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

/**
 * Plays the phrase's English audio when the callback fires; the passed text is not used.
 */
class PhraseAudioCallback implements Callback<SpannableBean> {
    final KeyValueBean phrase;
    final SentenceTranslationRow row;

    PhraseAudioCallback(SentenceTranslationRow sentenceTranslationRow, KeyValueBean keyValueBean) {
        this.row = sentenceTranslationRow;
        this.phrase = keyValueBean;
    }

    @Override
    public void execute(SpannableBean text) {
        // A fresh bean per call holds only the voice, and toVoicePath and voiceUrl derive both
        // locations from it.
        IcibaBean modelBean = new IcibaBean();
        // The voice path is built from the phrase's second value, not from the rendered text.
        modelBean.setVoice(TrainHelper.dictMp3Path(this.phrase.getValue2()));
        this.row.audioView.playWithName(modelBean.toVoicePath(), modelBean.voiceUrl());
    }
}
