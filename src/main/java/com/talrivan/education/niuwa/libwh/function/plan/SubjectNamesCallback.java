/*
 * On a subject selection change, it tracks a click labelled with all selected subject names joined
 * by spaces, and then loads the plan for the subject that changed.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;
import com.talrivan.corefeature.education.handler.SubjectSelector;
import com.talrivan.corefeature.education.handler.TrackManager;

import java.util.Iterator;
import java.util.List;

class SubjectNamesCallback implements SubjectSelector.SelectionListener {

    final NewPlanHomeActivity activity;

    SubjectNamesCallback(NewPlanHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(SubjectBean subjectBean, List<SubjectBean> list) {
        Iterator it = list.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (it.hasNext()) {
            // Each name gets a trailing space, so subjects A and B give "A B "; an empty list
            // tracks an empty string.
            stringBuilder.append(((SubjectBean) it.next()).getName() + " ");
        }
        TrackManager.getInstance().trackClick(stringBuilder.toString());

        // The plan comes from the changed subject's param, not from the list, and loads only after
        // the click is tracked.
        this.activity.loadPlan(subjectBean.getParam());
    }
}
