/*
 * Rebuilds the plan dialog's rows in mode 1, ticking every unlocked chapter and refilling
 * selectedMap.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final PlanSelectionDialog dialog;

    SelectAllClickListener(PlanSelectionDialog planSelectionDialog) {
        this.dialog = planSelectionDialog;
    }

    public void onClick(View view) {
        this.dialog.populateChapters(1);
    }
}
