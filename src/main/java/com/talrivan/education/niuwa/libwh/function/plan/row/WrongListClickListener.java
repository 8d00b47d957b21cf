/*
 * Opens EducationWrongListActivity2 with the list of wrong-question records given at construction,
 * using the row's context at click time.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.function.main.EducationWrongListActivity2;

import java.util.ArrayList;

class WrongListClickListener implements View.OnClickListener {
    final ArrayList<Table_question_wrong> wrongList;
    final PlanDetailRow holder;

    /**
     * The list arrives as a raw ArrayList and is stored unchecked as Table_question_wrong records.
     */
    WrongListClickListener(PlanDetailRow planItemHolder, ArrayList arrayList) {
        this.holder = planItemHolder;
        this.wrongList = arrayList;
    }

    @Override
    public void onClick(View v) {
        EducationWrongListActivity2.start(this.holder.getContext(), this.wrongList);
    }
}
