/*
 * Click handler shared by both treasure tips. It logs the click under a fixed label, then calls
 * finishStage with the activity and 0.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class TreasureTipClickListener implements View.OnClickListener
{
    final EducationActivity activity;

    public void onClick(View view)
    {
        TrackManager.getInstance().trackClick("宝藏湾提示");
        ReciteResultHandler.getInstance().getActions().finishStage(activity.asBaseActivity(), 0);
    }

     TreasureTipClickListener(EducationActivity educationactivity)
    {
        activity = educationactivity;
    }
}
