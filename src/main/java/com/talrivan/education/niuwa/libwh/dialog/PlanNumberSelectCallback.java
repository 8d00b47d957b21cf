/*
 * Callback for the number choice in the add-plan dialog: it writes the Integer into the dialog's
 * numSelection field, then logs a tracking click whose label ends in that number.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Stores the selected number and records it for tracking.
 */
class PlanNumberSelectCallback implements Callback<Integer> {

    final SimpleAddPlanDialog owner;

    PlanNumberSelectCallback(SimpleAddPlanDialog simpleAddPlanDialog){
        owner = simpleAddPlanDialog;
    }

    @Override
    public void execute(Integer object) {
        owner.numSelection = object;
        TrackManager.getInstance().trackClick("选择: " + object);
    }
}
