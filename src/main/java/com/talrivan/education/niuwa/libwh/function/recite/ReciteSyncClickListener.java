/*
 * A click handler that passes the activity and a WordFileExportTask to
 * EducationClient.checkLoginThen. The task reaches the activity back through this listener's
 * field.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;

class ReciteSyncClickListener implements View.OnClickListener {
    final EnglishReciteBookPreTrainActivity activity;

    ReciteSyncClickListener(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EducationClient.getInstance().checkLoginThen(this.activity.asBaseActivity(), new WordFileExportTask(this));
    }
}
