package com.talrivan.education.niuwa.libwh.function.plan;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * Callback that stores the entered value as the item's result, then shows the result dialog.
 */
class TikuAnswerCallback implements StringListener {
    final TikuTypeTwelveTrainActivity activity;
    final Tikuable tikuable;

    TikuAnswerCallback(TikuTypeTwelveTrainActivity base, Tikuable tikuable) {
        this.activity = base;
        this.tikuable = tikuable;
    }

    @Override
    public void onValue(String value) {
        // The result is set before the dialog so the next shown item sees the stored answer.
        tikuable.setResult(value);

        AnswerCorrectDialog dialog = AnswerCorrectDialog.newInstance(new AnswerCorrectDialog.OnDialogFragmentClickListener() {
            @Override
            public void onNext() {
                // Records whatever item is current when next is pressed (not necessarily the
                // item that was answered) and moves on, or finishes after the last one.
                activity.onNextPressed();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
