/*
 * Click handler that opens a PlanDetailDialog for the activity's current plan, read at click time,
 * with 0L as the second argument, and shows it without a fragment tag.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.education.niuwa.libwh.dialog.PlanDetailDialog;

class BankInfoClickListener implements View.OnClickListener {

    final QuestionBankSelectActivity activity;

    BankInfoClickListener(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlanDetailDialog.newInstance(this.activity.plan, 0L).show(this.activity.getSupportFragmentManager(), null);
    }
}
