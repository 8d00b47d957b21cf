/*
 * Forwards a click on a view to the callback stored on a PlanDetailRow, passing null as its
 * argument.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final PlanDetailRow holder;

    CallbackClickListener(PlanDetailRow planItemHolder) {
        this.holder = planItemHolder;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, so one assigned after this listener is attached is
        // still used.
        if (this.holder.callback != null) {
            this.holder.callback.execute(null);
        }
    }
}
