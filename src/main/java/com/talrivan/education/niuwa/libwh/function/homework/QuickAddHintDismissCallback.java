/*
 * Final action of the first step's hint chain. Running it sends one info event to the tracker and
 * opens no further hint, so after the quick-add hint nothing else is shown.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * The quick-add hint is the last one of the first step; its dismissal is only recorded.
 */
class QuickAddHintDismissCallback implements ActionListener {
    final HomeworkFirstStepActivity activity;

    QuickAddHintDismissCallback(HomeworkFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        TrackManager.getInstance().trackInfoEvent("操作引导第一步>看完快捷添加提示");
    }
}
