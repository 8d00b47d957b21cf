/*
 * Start button handler that logs a click event and then starts practice with the row's grammar
 * point and its train setting. The setting's question count was last set by bindCountSelector.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class StartQuizClickListener implements View.OnClickListener {
    final GrammarPreviewRow owner;
    StartQuizClickListener(GrammarPreviewRow row) {
        this.owner = row;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("开始刷题");
        ReciteResultHandler.getInstance().getActions().startTikuPractice(owner.getContext(), owner.grammar, owner.trainSetting,152);

    }
}
