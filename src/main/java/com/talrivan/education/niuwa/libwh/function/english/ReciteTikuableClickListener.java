/*
 * Opens question feedback for the item the recite training activity is currently showing.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class ReciteTikuableClickListener implements View.OnClickListener {
    final EnglishReciteTrainActivity activity;
    ReciteTikuableClickListener(EnglishReciteTrainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Object currentItem = activity.getCurrentItem();
        // The current item is cast to Tikuable, so it must implement that interface. The second
        // argument is passed as null.
        activity.showQuestionFeedback((Tikuable) currentItem, null);
    }
}
