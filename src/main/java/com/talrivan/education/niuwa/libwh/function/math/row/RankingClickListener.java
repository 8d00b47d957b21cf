/*
 * Opens the course screen for a question group from its ranking area, tracking the click first
 * with the group's title. The same group-type key is built twice: once to look up the title for
 * tracking, and once to start the course with the row's context.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.draralia.module.common.handler.ReciteResultHandler;

class RankingClickListener implements View.OnClickListener {
    final LearnAxisGroupItemRow group;
    final MathQuestionGroupType type;

    RankingClickListener(LearnAxisGroupItemRow group, MathQuestionGroupType type) {
        this.group = group;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("历史记录->排行榜: " + EducationDataQuery.getInstance().describeTitle(KeyBuilder.groupTypeKey(type)));
        ReciteResultHandler.getInstance().getActions().startCourse( KeyBuilder.groupTypeKey(type), group.getContext(), 0);
    }
}
