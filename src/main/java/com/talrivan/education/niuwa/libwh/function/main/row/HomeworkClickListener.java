/*
 * Click handler put on the tip area after a plan tip is built. It starts a sync with a progress
 * display and passes HomeworkCallback as the action to run.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;

class HomeworkClickListener implements View.OnClickListener {
    final HomeMainRow row;

    HomeworkClickListener(HomeMainRow homeMainRow) {
        this.row = homeMainRow;
    }

    @Override
    public void onClick(View v) {
        EducationClient.getInstance().syncWithProgress(row.getContext(), row.getFragmentManagerOrDefault(), new HomeworkCallback(this));
    }
}
