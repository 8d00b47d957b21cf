/*
 * Tap handler for a blank in the fill-in question. It checks the tapped span's index against the
 * fragment's locked set and its current blankIndex. A locked blank shows a dialog, the current
 * blank clears the input, and any other blank becomes current.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class FillBlankClickCallback implements Callback<SpannableBean> {
    final MathGrammarFillTrainFragment fragment;

    FillBlankClickCallback(MathGrammarFillTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(SpannableBean bean) {
        // Locked blanks come from finished steps and cannot be edited; tapping one only shows a
        // dialog.
        if (!CommonUtil.isEmptyObject(fragment.lockedBlanks) && fragment.lockedBlanks.contains(bean.getIndex())){
            AlertConfirmDialog.createWithText(fragment.getHostActivity(),
                    "\u5df2\u9501\u5b9a\uff0c\u65e0\u6cd5\u66f4\u6539\uff01");
        } else {
            //再次点击当前空，清空输入
            if(fragment.blankIndex == bean.getIndex()){
                fragment.inputView.getInputET().setText("");
            }else{
                // blankIndex is set before renderQuestion and refreshChoices, so both draw for the
                // newly chosen blank.
                fragment.blankIndex = bean.getIndex();
                fragment.renderQuestion();
                fragment.refreshChoices();
            }
        }
    }
}
