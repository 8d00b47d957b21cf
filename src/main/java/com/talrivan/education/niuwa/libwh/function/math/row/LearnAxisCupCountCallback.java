/*
 * Receives a list of strings and shows its size against the number of question types for a group
 * item on a cup statistics view. The view and item are fixed at construction, and only the list's
 * size is used.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionGroupTypeBean;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.draralia.module.common.view.CupStaticsView;

import java.util.List;

class LearnAxisCupCountCallback implements Callback<List<String>> {
    final CupStaticsView cupStaticsView;
    final MathQuestionGroupTypeBean item;
    final LearnAxisGroupItemRow group;

    LearnAxisCupCountCallback(LearnAxisGroupItemRow group, CupStaticsView cupStaticsView,
                              MathQuestionGroupTypeBean item) {
        this.group = group;
        this.cupStaticsView = cupStaticsView;
        this.item = item;
    }

    @Override
    public void execute(List<String> list) {
        // Example: a list of 3 entries, with 5 types for the item's id, sets 3 out of 5.
        this.cupStaticsView.setCupNum(list.size(), MathQuestionType.allQestionTypes(this.item.getId()).size());
    }
}
