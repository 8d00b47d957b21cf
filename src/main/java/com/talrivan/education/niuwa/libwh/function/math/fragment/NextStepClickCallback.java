/*
 * Advances a step-by-step fill question by one step. It reads the step text before and after
 * stepIndex moves, finds the first blank in the newly added text and locks every blank before it.
 * Then it redraws the question and the choices.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class NextStepClickCallback implements Callback<SpannableBean> {
    /**
     * The question whose step texts are read, so every tap reads from the same question.
     */
    final Tikuable tikuable;

    final MathGrammarFillTrainFragment fragment;

    NextStepClickCallback(MathGrammarFillTrainFragment fragment, Tikuable tikuable) {
        this.fragment = fragment;
        this.tikuable = tikuable;
    }

    @Override
    public void execute(SpannableBean bean) {
        String formerstep, currentstep;
        // The step text is read before stepIndex advances, so the two strings can be compared.
        formerstep = fragment.getStepQuestion(tikuable, fragment.stepIndex);
        fragment.stepIndex = fragment.stepIndex + 1;
        currentstep = fragment.getStepQuestion(tikuable, fragment.stepIndex);
        // If either step text is null, or the new one is shorter, blankIndex keeps its old value
        // and the lock loop below uses that value.
        if (currentstep != null && formerstep != null && currentstep.length() >= formerstep.length()){
            // Each step's text extends the previous one, so the new part is the suffix after the
            // previous length. For example, "3+4=" followed by "3+4=7,7×2=" leaves "7,7×2=".
            currentstep = currentstep.substring(formerstep.length());
            //修改blankIndex为新填空索引
            fragment.blankIndex = fragment.findFirstBlankIndex(currentstep);
        }
        //锁定当前空之前的所有填空
        for (int i=0;i<fragment.blankIndex;i++){
            // For blankIndex 3 the indices 0, 1 and 2 are added on this step.
            fragment.lockedBlanks.add(i);
        }
        fragment.renderQuestion();
        // The choices are refreshed only after stepIndex and blankIndex already hold their new
        // values.
        fragment.refreshChoices();
    }
}
