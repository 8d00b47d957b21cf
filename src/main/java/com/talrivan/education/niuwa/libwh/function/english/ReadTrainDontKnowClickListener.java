package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;

/**
 * "Don't know" button: marks the item with 0, moves the chain forward and redraws it.
 */
class ReadTrainDontKnowClickListener implements View.OnClickListener {
    final EnglishVOAReadTrainActivity parent;
    final ChainBean chain;

    ReadTrainDontKnowClickListener(EnglishVOAReadTrainActivity englishVOAReadTrainActivity, ChainBean chain) {
        this.parent = englishVOAReadTrainActivity;
        this.chain = chain;
    }

    public void onClick(View v) {
        // The mark is set before the chain moves so that the refresh uses it.
        this.parent.markResult = 0;
        this.chain.moveToNext();
        this.parent.refreshCurrent();
    }
}
