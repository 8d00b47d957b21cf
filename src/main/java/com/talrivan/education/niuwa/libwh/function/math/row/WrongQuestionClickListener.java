/*
 * Shows a dialog listing the stored wrong answers for one question group when its wrong-question
 * card is tapped. The click is tracked first, labelled with the group's title.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyParts;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

class WrongQuestionClickListener implements View.OnClickListener {
    final LearnAxisGroupItemRow group;
    final MathQuestionGroupType type;

    WrongQuestionClickListener(LearnAxisGroupItemRow group, MathQuestionGroupType type) {
        this.group = group;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("错题卡: " + EducationDataQuery.getInstance().describeTitle(KeyBuilder.groupTypeKey(type)));
        // The dialog title is the name, the grade label and a fixed suffix, so a name A with grade
        // label G gives "A G 错题卡". The list comes from the stored wrong questions for type 1 and
        // the group's value text. This is the same pair the group header uses for its
        // training-record counts.
        WrongQuestionDialog.newInstance(
                type.getValue().getName() + " " + GradeLabels.gradeDisplayName("" + type.getValue().getGrade()) + " 错题卡",
                StorageManager.getInstance().getWrongQuestions().listByTypeAndSubType(
                        1,
                        KeyParts.groupTypeValueText(type))
        ).show(group.getFragmentManagerOrDefault(), null);
    }
}
