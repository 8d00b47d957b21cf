/*
 * Callback that shows the holder's learnAxisLayout when passed true and removes it from the layout
 * with GONE when passed false.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.lorvavik.util.Callback;

class PlanBeanItemRow$5 implements Callback<Boolean> {
    final PlanBeanItemRow row;

    PlanBeanItemRow$5(PlanBeanItemRow planBeanItemRow) {
        this.row = planBeanItemRow;
    }

    @Override
    public void execute(Boolean isExit) {
        // The argument is unboxed, so a null Boolean throws instead of choosing either branch.
        if (isExit.booleanValue()) {
            this.row.holder.learnAxisLayout.setVisibility(View.VISIBLE);
        } else {
            this.row.holder.learnAxisLayout.setVisibility(View.GONE);
        }
    }
}
