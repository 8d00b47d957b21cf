/*
 * Opens the learning-statistics chart for one question group when its chart area is tapped. The
 * row passes in the same chart data it has already checked for values, so the dialog shows what
 * the card was built from. The click is tracked first, labelled with the group's title, which is
 * looked up from its group-type key.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.selnedor.android.library.linechart.model.LineChartData;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.draralia.module.common.dialog.LearnAxisDialog;

class CupStatisticsClickListener implements View.OnClickListener {
    final LearnAxisGroupItemRow group;
    final MathQuestionGroupType type;
    final LineChartData data;

    CupStatisticsClickListener(LearnAxisGroupItemRow group, MathQuestionGroupType type, LineChartData data) {
        this.group = group;
        this.type = type;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("学习统计: " + EducationDataQuery.getInstance().describeTitle(KeyBuilder.groupTypeKey(type)));
        LearnAxisDialog.create(data).show(group.getFragmentManagerOrDefault(), null);
    }
}
