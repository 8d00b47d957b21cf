/*
 * Click handler for one subject chip: it reports the subject to the head adapter's SubjectSelector
 * with the "PLAN" tag, the flow's dimension and the chip position, then has the head adapter
 * rebuild its categories.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;

class SubjectClickListener implements View.OnClickListener {
    final SubjectBean subject;
    final int position;
    final SubjectFlowAdapter flowAdapter;

    SubjectClickListener(SubjectFlowAdapter subjectFlowAdapter, SubjectBean subjectBean, int i) {
        this.flowAdapter = subjectFlowAdapter;
        this.subject = subjectBean;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.flowAdapter.headAdapter.handler.select(this.subject, "PLAN", this.flowAdapter.dimension, this.position);
        // Rebuilding after select lets the chips redraw with the new selection state.
        this.flowAdapter.headAdapter.showCategories();
    }
}
