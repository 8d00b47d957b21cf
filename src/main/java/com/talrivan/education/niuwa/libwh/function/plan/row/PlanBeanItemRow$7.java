/*
 * Callback that, on true, puts the fixed marker text into cupText and shows cupLayout; on false it
 * clears the text and hides the layout with GONE.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.lorvavik.util.Callback;

class PlanBeanItemRow$7 implements Callback<Boolean> {
    final PlanBeanItemRow row;

    PlanBeanItemRow$7(PlanBeanItemRow planBeanItemRow) {
        this.row = planBeanItemRow;
    }

    @Override
    public void execute(Boolean isExit) {
        if (isExit.booleanValue()) {
            this.row.holder.cupText.setText("~");
            this.row.holder.cupLayout.setVisibility(View.VISIBLE);
            // Returning here keeps the clearing steps below for the false case only.
            return;
        }
        this.row.holder.cupText.setText(null);
        this.row.holder.cupLayout.setVisibility(View.GONE);
    }
}
