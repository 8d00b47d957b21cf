/*
 * Records a tracking click under a fixed label when SimpleAddPlanDialog's addPlanRootLayout is
 * tapped; it changes no dialog state and does nothing else.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class AddDailyPlanClickListener
        implements View.OnClickListener
{
    final SimpleAddPlanDialog owner;

    AddDailyPlanClickListener(SimpleAddPlanDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("加入每日计划");
    }
}
