/*
 * Rebuilds the plan dialog's rows in mode 2, unticking all chapters and leaving selectedMap empty.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class SelectNoneClickListener implements View.OnClickListener {
    final PlanSelectionDialog dialog;

    SelectNoneClickListener(PlanSelectionDialog planSelectionDialog) {
        this.dialog = planSelectionDialog;
    }

    public void onClick(View view) {
        this.dialog.populateChapters(2);
    }
}
