/*
 * Click handler on the wrong-list icon. It records a tracking click whose label ends with the
 * row's last computed wrongCount, e.g. 7 gives a label ending ":7", then opens the wrong list.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.activity.EducationWrongListActivity;

class WrongListClickListener implements View.OnClickListener {
    final HomeMainRow row;

    WrongListClickListener(HomeMainRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("错题本:" + row.wrongCount);
        EducationWrongListActivity.start(row.getContext());
    }

}
