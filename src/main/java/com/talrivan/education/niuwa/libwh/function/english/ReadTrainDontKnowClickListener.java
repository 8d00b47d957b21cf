package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;

/**
 * Default mode button: sets read mode 0 (the question-bank view), moves the chain forward and redraws it.
 */
class ReadTrainDontKnowClickListener implements View.OnClickListener {
    final EnglishVOAReadTrainActivity parent;
    final ChainBean chain;

    ReadTrainDontKnowClickListener(EnglishVOAReadTrainActivity englishVOAReadTrainActivity, ChainBean chain) {
        this.parent = englishVOAReadTrainActivity;
        this.chain = chain;
    }

    public void onClick(View v) {
        // The mode is set before the chain moves so that the reading page loads with it.
        this.parent.repeatCount = 0;
        this.chain.moveToNext();
        this.parent.showCurrentNode();
    }
}
