/*
 * Opens the chapter selection dialog with the activity's sorted books, its plan and its current
 * chapter selection. The result comes back through a SelectionMapCallback that holds this
 * listener.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.education.niuwa.libwh.function.test.dialog.PlanSelectionDialog;

import java.util.LinkedHashMap;

class QuestionBankDialogClickListener implements View.OnClickListener {
    final QuestionBankSuperFuncActivity activity;

    QuestionBankDialogClickListener(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, so it reads the activity's fields as they are at
        // click time.
        PlanSelectionDialog dialog =
                PlanSelectionDialog.newInstance(activity.getSortedBooks(), activity.plan, activity.selectedChapters, new SelectionMapCallback(this));
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
