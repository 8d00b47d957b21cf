/*
 * Tap handler for a blank in a multi-choice fill question. It makes the tapped blank current,
 * drops whatever choice that blank held and redraws the question.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

/**
 * 多选填空类型
 */
class MultiChoiceBlankClickCallback implements Callback<SpannableBean> {
    final MathMultiChoiceFillTrainFragment fragment;

    MultiChoiceBlankClickCallback(MathMultiChoiceFillTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(SpannableBean bean) {
        // The tapped blank becomes current before its choice is cleared, so the clear applies to
        // that blank.
        fragment.currentIndex = bean.getIndex();
        //清空选中状态，点击哪个空，哪个空就要重新选择
        if (fragment.selectedChoices[fragment.currentIndex] != null){
            // selectedChoices is indexed by the blank index from the bean, so that index must lie
            // inside the array. A blank with no choice is left as it is.
            fragment.selectedChoices[fragment.currentIndex] = null;
        }
        // Re-render so the cleared blank shows as empty again.
        fragment.renderQuestion();
    }
}
