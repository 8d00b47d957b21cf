/*
 * Records each group's expanded state in the row's shared map, keyed by group id, so the restore
 * task can re-apply it later. It also switches the header text between "收起" (collapse) and "查看详细"
 * (view details).
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.widget.TextView;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionGroupTypeBean;

class GroupExpandListener implements ExpandableLayout.OnExpandListener {
    final LearnAxisGroupItemRow group;
    final MathQuestionGroupTypeBean bean;
    final TextView titleView;

    GroupExpandListener(LearnAxisGroupItemRow group, MathQuestionGroupTypeBean bean, TextView titleView) {
        this.group = group;
        this.bean = bean;
        this.titleView = titleView;
    }

    @Override
    public void onExpand(boolean expanded) {
        group.expandedStates.put(group.groupKey(bean), expanded);
        if (expanded){
            titleView.setText("收起");
        }else{
            titleView.setText("查看详细");
        }
    }
}
