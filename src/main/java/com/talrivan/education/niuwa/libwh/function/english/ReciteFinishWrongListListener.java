/*
 * Details button on the recite finish screen: it logs the click and opens
 * EducationWrongListActivity2 with the list that loadScore returns.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.content.Context;
import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.main.EducationWrongListActivity2;

import java.util.List;

class ReciteFinishWrongListListener implements View.OnClickListener {
    final ReciteTrainFinishActivity activity;
    ReciteFinishWrongListListener(ReciteTrainFinishActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("查看详情");
        // loadScore is called at click time, so the list reflects the activity's state when the
        // button is tapped. Its result is cast to a raw List.
        EducationWrongListActivity2.start((Context) activity.asBaseActivity(), (List) activity.loadScore());
    }
}
