/*
 * Toggles the select icon of a TestScoreResultRow and passes on the new state. It first flips the
 * icon's selected flag. It then reports the score and the flipped flag to the row's callback, if
 * one is set, and restyles the row from that same flag.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;

class SelectToggleListener implements View.OnClickListener {
    final PlanTestScoreBean score;
    final TestScoreResultRow row;
    final TestScoreResultRow.TestScoreHolder holder;

    SelectToggleListener(TestScoreResultRow row, TestScoreResultRow.TestScoreHolder holder, PlanTestScoreBean bean) {
        this.row = row;
        this.holder = holder;
        this.score = bean;
    }

    @Override
    public void onClick(View view) {
        this.holder.selectIcon.setSelected(!this.holder.selectIcon.isSelected());
        if (this.row.scoreCallback != null) {
            this.row.scoreCallback.onScoreChanged(this.score, this.holder.selectIcon.isSelected());
        }
        this.row.applyScoreStyle(this.holder, this.score, this.holder.selectIcon.isSelected());
    }
}
