/*
 * Click handler for the sack area of an OpenTreasureBoxPopupWindow. It starts TreasureListActivity
 * with the popup's context.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.person.TreasureListActivity;

class OpenTreasureListClickListener implements View.OnClickListener {

    final OpenTreasureBoxPopupWindow owner;

    OpenTreasureListClickListener(OpenTreasureBoxPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The popup is not dismissed here; only the activity is started.
        TreasureListActivity.start(owner.context);
    }
}
