/*
 * Toggles a group's expandable layout when its header is tapped, and records a tracking event only
 * on the tap that opens the group.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;

class GroupHeaderClickListener implements View.OnClickListener {
    final LearnAxisGroupItemRow group;
    final ExpandableLayout layout;
    final MathQuestionGroupType type;

    GroupHeaderClickListener(LearnAxisGroupItemRow group, ExpandableLayout layout, MathQuestionGroupType type) {
        this.group = group;
        this.layout = layout;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        //之前没展开过，这里统计一下。
        if(!layout.isExpanded()){
            TrackManager.getInstance().trackNamedEvent("在历史记录面板,", 101, 2, KeyBuilder.groupTypeKey(type));
        }
        layout.toggle();
    }
}
