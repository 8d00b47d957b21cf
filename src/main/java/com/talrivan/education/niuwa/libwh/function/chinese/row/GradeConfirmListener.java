/*
 * Confirm handler for the grade filter popup: it commits the chosen grades as active filters on
 * the shared handler, then reloads the list.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

class GradeConfirmListener implements View.OnClickListener {
    final GradeTabClickListener owner;

    GradeConfirmListener(GradeTabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.getData().applyFilters();
        owner.adapter.getData().refresh();
    }
}
