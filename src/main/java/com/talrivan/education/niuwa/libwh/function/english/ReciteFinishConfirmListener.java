/*
 * Completion button on the recite finish screen: it logs the click, returns the mastered list to
 * the caller under the "masterList" extra with RESULT_OK, and closes the screen.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ReciteFinishConfirmListener implements View.OnClickListener {
    final ReciteTrainFinishActivity activity;
    ReciteFinishConfirmListener(ReciteTrainFinishActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("完成");
        Intent intent = new Intent();
        intent.putExtra("masterList", activity.masteredList);
        // setResult must come before finish, or the caller will not receive the list.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
