/*
 * Starts three EducationClient requests in a row, for training, records and the rank list, passing
 * null to each, so this callback handles none of their results itself.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.EducationClient;

class HomeClearCacheCallback implements ActionListener {

    final NewBaseHomeActivity activity;

    HomeClearCacheCallback(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void execute() {
        EducationClient.getInstance().startTraining(null);
        EducationClient.getInstance().fetchRecords(null);
        EducationClient.getInstance().fetchRankList(null);
    }
}
