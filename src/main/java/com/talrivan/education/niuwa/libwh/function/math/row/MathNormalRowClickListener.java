/*
 * Toggles a MathNormalRow's expandable section when the row is tapped. An event keyed by the group
 * type is logged only when the tap opens a closed section.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;

class MathNormalRowClickListener implements View.OnClickListener {
    final MathNormalRow row;
    final MathQuestionGroupType type;

    MathNormalRowClickListener(MathNormalRow row, MathQuestionGroupType type) {
        this.row = row;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The state is read before toggle, so "not expanded" here means this tap is the one that
        // opens it.
        if(!row.holder.expandableLayout.isExpanded()){
            TrackManager.getInstance().trackEventSimple(
                    101,
                    2,
                    KeyBuilder.groupTypeKey(this.type));
        }
        row.holder.expandableLayout.toggle();
    }
}
