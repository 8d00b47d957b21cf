/*
 * Callback bound to the PlanViewBuildRunnable that created it. Its execute receives a row view and
 * does nothing with it.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.lorvavik.util.Callback;

class PlanViewCallback implements Callback<View> {
    final PlanViewBuildRunnable outer;

    PlanViewCallback(PlanViewBuildRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void execute(final View rowView) {
    }
}
