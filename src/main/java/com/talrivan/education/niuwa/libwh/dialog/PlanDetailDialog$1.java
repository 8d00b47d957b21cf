package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;

/**
 * Dismisses the plan detail dialog when called.
 */
class PlanDetailDialog$1 implements Callback {

    final PlanDetailDialog owner;

    PlanDetailDialog$1(PlanDetailDialog planDetailDialog){
        owner = planDetailDialog;
    }

    @Override
    public void execute(Object callback) {
        owner.dismiss();
    }
}
