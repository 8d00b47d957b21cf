/*
 * Click handler set on the tip area when today has no valid plan items. It starts a sync with
 * progress and hands over PlanCallback as the follow-up action.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;

class PlanClickListener implements View.OnClickListener {
    final HomeMainRow row;

    PlanClickListener(HomeMainRow homeMainRow) {
        this.row = homeMainRow;
    }

    @Override
    public void onClick(View v) {
        EducationClient.getInstance().syncWithProgress(row.getContext(), row.getFragmentManagerOrDefault(), new PlanCallback(this));
    }
}
