/*
 * Click handler for a date plan row's action label. At click time it reads the row's listener and
 * showDetail and calls onDetailClicked or onContinueClicked. It does nothing when the listener is
 * null.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

class PlanActionClickListener implements View.OnClickListener {
    final DatePlanCompleteRow row;

    PlanActionClickListener(DatePlanCompleteRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (this.row.listener != null) {
            if (this.row.showDetail) {
                this.row.listener.onDetailClicked();
            } else {
                this.row.listener.onContinueClicked();
            }
        }
    }
}
