/*
 * When a list of strings arrives, shows its size against the number of question types for the
 * bean's id on a MathNormalRow's statistics view.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionGroupTypeBean;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;

import java.util.List;

class MathNormalCupCallback implements Callback<List<String>> {
    final MathQuestionGroupTypeBean bean;
    final MathNormalRow row;

    MathNormalCupCallback(MathNormalRow row, MathQuestionGroupTypeBean bean) {
        this.row = row;
        this.bean = bean;
    }

    @Override
    public void execute(List<String> list) {
        int total=MathQuestionType.allQestionTypes(bean.getId()).size();
        // With zero types the view is hidden instead of showing a count out of zero. Otherwise it
        // is set visible again, since an earlier call may have hidden it.
        if(total>0){
            row.holder.staticsView.setVisibility(View.VISIBLE);
            row.holder.staticsView.setCupNum(list.size(), total);
        }else{
            row.holder.staticsView.setVisibility(View.GONE);
        }
    }
}
