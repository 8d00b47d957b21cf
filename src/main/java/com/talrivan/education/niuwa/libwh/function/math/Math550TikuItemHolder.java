/*
 * Elapsed timer tied to one Math550TikuTrainActivity.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.draralia.module.common.activity.QuizActivity;

class Math550TikuItemHolder extends QuizActivity<Tikuable>.ElapsedTimer {
    final Math550TikuTrainActivity activity;

    Math550TikuItemHolder(Math550TikuTrainActivity math550TikuTrainActivity) {
        // ElapsedTimer is an inner class of QuizActivity, so this qualified super call makes the
        // given activity the timer's enclosing instance.
        math550TikuTrainActivity.super();
        this.activity = math550TikuTrainActivity;
    }
}
