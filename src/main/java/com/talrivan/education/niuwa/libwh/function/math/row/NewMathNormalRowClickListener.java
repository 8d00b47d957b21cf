/*
 * Handles taps on a NewMathNormalRow. It logs an event when the main section is about to open and
 * closes the nested full list before the main section closes. It then sets the train label for the
 * state being entered and toggles the main section.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;

class NewMathNormalRowClickListener implements View.OnClickListener {
    final NewMathNormalRow row;
    final MathQuestionGroupType type;

    NewMathNormalRowClickListener(NewMathNormalRow row, MathQuestionGroupType type) {
        this.row = row;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Every check reads the state before the toggle at the end, so "not expanded" means this
        // tap opens the section.
        if(!row.holder.expandableLayout.isExpanded()){
            TrackManager.getInstance().trackEventSimple(
                    101,
                    2,
                    KeyBuilder.groupTypeKey(this.type));
        }
        if(row.showAll) {
            if(row.holder.expandableLayout.isExpanded()) {
                if(row.holder.expandableLayoutAll.isExpanded()) {
                    row.holder.expandableLayoutAll.collapse();
                }
            }
        }

        if(!row.holder.expandableLayout.isExpanded()) {
            row.holder.trainView.setVisibility(View.GONE);
        }else{
            row.holder.trainView.setVisibility(View.VISIBLE);
        }

        row.holder.expandableLayout.toggle();
    }
}
