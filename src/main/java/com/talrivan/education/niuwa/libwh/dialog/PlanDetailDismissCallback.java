/*
 * Callback whose argument is ignored; each call dismisses the owning plan detail dialog and keeps
 * no other state.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;

/**
 * Dismisses the plan detail dialog when called.
 */
class PlanDetailDismissCallback implements Callback {

    final PlanDetailDialog owner;

    PlanDetailDismissCallback(PlanDetailDialog planDetailDialog){
        owner = planDetailDialog;
    }

    @Override
    public void execute(Object callback) {
        owner.dismiss();
    }
}
