/*
 * Submit handler for AddHomeworkDialog. When moduleRow exists, it submits that row and records a
 * tracking event; when moduleRow is null, the click does nothing.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class AddPlanClickListener implements View.OnClickListener {
    final AddHomeworkDialog owner;

    AddPlanClickListener(AddHomeworkDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.moduleRow != null) {
            owner.moduleRow.submit();
            TrackManager.getInstance().trackClick("添加计划");
        }
    }
}
