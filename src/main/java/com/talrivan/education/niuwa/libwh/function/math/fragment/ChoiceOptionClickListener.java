/*
 * Handles a tap on one of the four choice options of MathChoiceFragment. It moves the selection to
 * the tapped view and, when a StringListener is set, compares the picked tag with the fragment's
 * correctAnswer. A match is reported through the listener with a success sound; a miss shakes the
 * view and plays a failure sound. It works directly on the fragment's selection and answer fields,
 * which showQuestion fills first.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class ChoiceOptionClickListener implements View.OnClickListener {
    ChoiceOptionClickListener(MathChoiceFragment mathChoiceFragment){
        fragment = mathChoiceFragment;
    }

    final MathChoiceFragment fragment;

    @Override
    public void onClick(View loadRow) {
        // Clearing all four first keeps at most one option selected, which getSelectedAnswer
        // depends on.
        fragment.clearSelection();
        loadRow.setSelected(true);
        fragment.selectedView = loadRow;
        if(fragment.listener!=null){
            String str = fragment.getSelectedAnswer();
            // Filled only while empty, and showQuestion resets it to null, so the first pick
            // sticks: tapping B (wrong) and then A (right) still reports "B".
            if(CommonUtil.isEmptyObject(fragment.userAnswer)){
                fragment.userAnswer = str;
            }

            // When correctAnswer is not one of the letters A–D, the tap is treated as correct and
            // correctAnswer itself becomes the reported answer.
            if (!"A".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())
                    &&!"B".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())
                    &&!"C".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())
                    &&!"D".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())){
                fragment.userAnswer = fragment.correctAnswer;
                str = fragment.correctAnswer;
            }

            if(str!=null&&str.equals(fragment.correctAnswer)){
                if(fragment.question!=null&&!CommonUtil.isEmptyObject(fragment.question.ex_songList())){
                    fragment.audioView.setSongs(fragment.question.ex_songList());
                }
                AudioUtil.getInstance().playTeachSuccessSound();
                fragment.listener.onValue(fragment.userAnswer);
            }else{
                fragment.animateShake(loadRow);
                AudioUtil.getInstance().playTeachFailureSound();
            }
        }
    }

}
